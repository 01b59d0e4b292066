package com.selvivo.hero.presentation.chats

import com.selvivo.hero.domain.di.qualifier.IO
import com.selvivo.hero.domain.di.qualifier.UI
import com.selvivo.hero.domain.extensions.isNotNull
import com.selvivo.hero.domain.interactor.conversations.SendConversationSurveyUseCase
import com.selvivo.hero.entities.conversations.SurveyAnswer
import com.selvivo.hero.entities.conversations.SurveyData
import com.selvivo.hero.entities.conversations.SurveyQuestion
import com.selvivo.hero.presentation.base.BasePresenter
import com.selvivo.hero.presentation.base.BaseView

import io.reactivex.Scheduler

import javax.inject.Inject

class ChatSurveyPresenter @Inject constructor(
        @IO private val ioScheduler: Scheduler,
        @UI private val uiScheduler: Scheduler,
        private val sendConversationSurveyUseCase: SendConversationSurveyUseCase
) : BasePresenter<ChatSurveyPresenter.View>() {

    private var partId = ""
    private var conversationId = ""

    private val questions = ArrayList<SurveyQuestion>()
    private val answers = ArrayList<SurveyAnswer>()
    private val savedAnswers = ArrayList<SurveyAnswer>()

    /**
     * Replaces the stored questions for a new survey. partId comes from the survey data, not the
     * conversation.
     */
    fun initSurveys(conversationId: String, questions: SurveyData) {
        partId = questions.partId
        this.conversationId = conversationId
        this.questions.clear()
        this.questions.addAll(questions.survey)
        view?.showQuestions(questions.survey)
    }

    /**
     * Keeps at most one answer per question id; a repeat answer replaces the earlier one in its
     * original position.
     */
    fun setAnswer(answer: SurveyAnswer) {
        answers.firstOrNull { it.id == answer.id }?.let {
            // The item already existed, update it
            answers[answers.indexOf(it)] = answer
        } ?: run {
            // The item didn't exist, add it
            answers.add(answer)
        }
    }

    /**
     * Answers are matched to questions by list position. With 3 questions and 2 stored answers,
     * the third question is sent as skipped.
     */
    fun sendAnswers() {
        savedAnswers.clear()
        questions.forEachIndexed { i, it ->
            if (i < answers.size) {
                // Since answers have been set, just forward the current answer
                savedAnswers.add(answers[i])
            } else {
                // Answers for this question hasn't been set so lets say it was skipped
                savedAnswers.add(SurveyAnswer(it.id, skipped = true))
            }
        }
        // The end-of-chat dialog is shown whether the send succeeds or fails, so the view moves on
        // either way.
        sendConversationSurveyUseCase
                .execute(SendConversationSurveyUseCase.Params(conversationId, partId, savedAnswers))
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                        { view?.showEndOfChatDialog() },
                        { view?.showEndOfChatDialog()})
                .addToDisposables()
    }

    /**
     * True only if at least one sent answer has a value. It is false when every question was
     * skipped or nothing has been sent yet.
     */
    fun showThanksForFeedback() = savedAnswers.any { it.answer.isNotNull() }

    interface View : BaseView {
        fun showQuestions(questions: List<SurveyQuestion>)
        fun showEndOfChatDialog()
    }
}
