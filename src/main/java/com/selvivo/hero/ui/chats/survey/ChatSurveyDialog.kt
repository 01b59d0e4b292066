package com.selvivo.hero.ui.chats.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import com.selvivo.hero.databinding.ChatSurveyDialogBinding
import com.selvivo.hero.databinding.ChatSurveyQuestionBinding
import com.selvivo.hero.entities.conversations.SurveyAnswer
import com.selvivo.hero.entities.conversations.SurveyQuestion
import com.selvivo.hero.presentation.chats.ChatSurveyPresenter
import com.selvivo.hero.ui.chats.chat.ChatActivity
import com.selvivo.hero.ui.library.mapper.MapperFactory
import com.selvivo.hero.ui.library.model.conversations.SurveyDataModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The end-of-chat survey: one question a page, answered by one of its choices or skipped. After
 * the last page the answers are sent and the host chat shows its end-of-chat dialog. Without a
 * survey the end-of-chat dialog follows at once.
 */
@AndroidEntryPoint(DialogFragment::class)
class ChatSurveyDialog : Hilt_ChatSurveyDialog(), ChatSurveyPresenter.View {

    @Inject
    lateinit var presenter: ChatSurveyPresenter

    @Inject
    lateinit var mapperFactory: MapperFactory

    private var binding: ChatSurveyDialogBinding? = null
    private var questions: List<SurveyQuestion> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ChatSurveyDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.subscribe(this)
        binding?.skip?.setOnClickListener { answer(SurveyAnswer(currentQuestion().id, skipped = true)) }
        val survey = requireArguments().getParcelable<SurveyDataModel>(EXTRA_SURVEY)
        if (survey == null || survey.survey.isEmpty()) showEndOfChatDialog()
        else presenter.initSurveys(requireArguments().getString(EXTRA_CONVERSATION_ID).orEmpty(), mapperFactory.surveyDataMapper.map(survey))
    }

    override fun onDestroyView() {
        presenter.unsubscribe()
        binding = null
        super.onDestroyView()
    }

    // region - View

    override fun showQuestions(questions: List<SurveyQuestion>) {
        this.questions = questions
        binding?.progress?.visibility = View.GONE
        binding?.pager?.adapter = QuestionsAdapter()
    }

    override fun showEndOfChatDialog() {
        (activity as? ChatActivity)?.presenter?.showEndOfChatDialog(presenter.showThanksForFeedback())
        dismissAllowingStateLoss()
    }

    override fun showGenericError() {
        showEndOfChatDialog()
    }

    // endregion

    private fun currentQuestion() = questions[binding?.pager?.currentItem ?: 0]

    /**
     * Moves to the next question, or sends the answers after the last one.
     */
    private fun answer(answer: SurveyAnswer) {
        val binding = binding ?: return
        if (!binding.skip.isEnabled) return
        presenter.setAnswer(answer)
        if (binding.pager.currentItem < questions.lastIndex) {
            binding.pager.currentItem = binding.pager.currentItem + 1
        } else {
            binding.skip.isEnabled = false
            binding.progress.visibility = View.VISIBLE
            presenter.sendAnswers()
        }
    }

    private inner class QuestionsAdapter : PagerAdapter() {

        override fun getCount() = questions.size

        override fun isViewFromObject(view: View, page: Any) = view === page

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val question = questions[position]
            val page = ChatSurveyQuestionBinding.inflate(LayoutInflater.from(container.context), container, false)
            page.question.text = question.question
            listOf(page.choice1, page.choice2).forEachIndexed { i, button ->
                val choice = question.choices.getOrNull(i)
                button.visibility = if (choice == null) View.GONE else View.VISIBLE
                button.text = choice
                button.setOnClickListener { answer(SurveyAnswer(question.id, answer = choice)) }
            }
            container.addView(page.root)
            return page.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
            container.removeView(page as View)
        }
    }

    companion object {
        private const val EXTRA_CONVERSATION_ID = "conversation_id"
        private const val EXTRA_SURVEY = "survey"
        const val TAG = "ChatSurveyDialog"

        fun show(fragmentManager: FragmentManager, conversationId: String, survey: SurveyDataModel?) {
            ChatSurveyDialog().apply {
                isCancelable = false
                arguments = Bundle().apply {
                    putString(EXTRA_CONVERSATION_ID, conversationId)
                    putParcelable(EXTRA_SURVEY, survey)
                }
            }.show(fragmentManager, TAG)
        }
    }
}
