/*
 * Draws the body of a create-reminder screen as a vertically scrolling column. The column holds a
 * title, a subtitle naming the contact, a text input for the reminder title, a tappable date row
 * and a tappable repeat row, with dividers between them. CreateReminderContent is a three-argument
 * function object that takes the padding, the composer and a change bitmask, so it can be passed
 * wherever content taking PaddingValues is expected. It shares MutableState holders with its
 * creator: typing writes textDelegate and enabledDelegate, tapping the date row writes
 * showDatePicker, and tapping the repeat row sends ReminderAction.ToggleRepeat through listener.
 * Each layout node is opened by a run of start calls on the composer and closed by matching end
 * calls in reverse order, so that nesting must stay intact when rows are added or removed.
 */
package com.selvivo.hero.ui.contact.contactprofile.reminders

import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DividerKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.dp

import com.selvivo.hero.R
import com.selvivo.hero.ui.compose.TextFormKt
import com.selvivo.hero.ui.compose.TextStyleKt
import com.selvivo.hero.ui.compose.ThemeKt

import java.util.Date

import kotlin.Unit
import kotlin.jvm.functions.Function3

/**
 * Holds everything invoke reads. The plain values are fixed at construction. The MutableState
 * fields are read during composition and written from the click and text callbacks, so whoever
 * owns them sees each update. dirty is read only to build the change flags for the formatted date
 * text. A selectedFormattedDate that is null or empty selects the Add layout in the date row.
 */
internal class CreateReminderContent(
  private val name: String,
  private val loading: Boolean,
  private val showDatePicker: MutableState<Boolean>,
  private val listener: (action: ReminderAction) -> Unit,
  private val dirty: Int,
  private val textDelegate: MutableState<String>,
  private val selectedDate: MutableState<Date>,
  private val initialDate: Date,
  private val enabledDelegate: MutableState<Boolean>,
  private val selectedFormattedDate: String?,
  private val repeatType: RepeatTypeItem,
) : Function3<PaddingValues, Composer, Int, Unit> {
  /**
   * Composes the content with the given padding. It either skips everything or emits the whole
   * column, and on both paths it leaves the composer's group stack balanced.
   */
  override fun invoke(
    paddingValues: PaddingValues,
    composer: Composer,
    changed: Int,
  ) {
    var changedFlags = changed
    // When the caller's flags say nothing in the bits under mask 14, the composer is asked whether
    // paddingValues differs from the last call. 4 is ORed in when it does, and 2 when it does not.
    if (changedFlags and 14 == 0) {
      changedFlags = changedFlags or if (composer.changed(paddingValues)) 4 else 2
    }
    // Skipping happens only when the masked flags equal exactly 18 and the composer allows it.
    // Example: changed = 16 with unchanged padding gives 16 or 2 = 18, and 18 and 91 = 18, so the
    // previous output is kept. With changed padding, 16 or 4 = 20 and 20 and 91 = 16, so
    // everything is composed again.
    if (changedFlags and 91 == 18 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // The trace calls come in pairs. traceEventStart here matches traceEventEnd at the end of
      // this branch, and both run only while a trace is active.
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(
          -1892398831,
          changedFlags,
          -1,
          "com.selvivo.hero.ui.contact.contactprofile.reminders.CreateReminder.<anonymous>.<anonymous> (CreateReminder.kt:177)",
        )
      }
      // The scroll position is remembered across recompositions and starts at 0. fillMaxSize plus
      // verticalScroll let the column grow past the visible height while staying inside the given
      // padding.
      val scrollState: ScrollState = ScrollKt.rememberScrollState(0, composer, 0, 1)
      val modifier =
        Modifier
          .padding(paddingValues)
          .fillMaxSize()
          .verticalScroll(scrollState, true)

      // Opens the Column. This group is closed by the last endReplaceableGroup before tracing
      // ends, and every child below is emitted between the two.
      composer.startReplaceableGroup(-483455358)
      ComposerKt.sourceInformation(
        composer,
        "CC(Column)P(2,3,1)75@3779L61,76@3845L133:Column.kt#2w3rfo",
      )
      // Children stack from the top and align to the start edge.
      val measurePolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
      composer.startReplaceableGroup(-1323940314)
      ComposerKt.sourceInformation(
        composer,
        "CC(Layout)P(!1,2)72@2761L341:Layout.kt#80mrfh",
      )
      // The current composition locals are captured before the node starts so they can be stored
      // on it.
      val compositionLocalMap = composer.currentCompositionLocalMap
      val nodeConstructor = ComposeUiNode.Constructor
      val materializedModifier = LayoutKt.modifierMaterializerOf(modifier)
      if (composer.applier !is Applier<*>) {
        ComposablesKt.invalidApplier()
      }
      composer.startReusableNode()
      // On first composition a new layout node is created. On later compositions the node already
      // in that slot is reused, so the children keep their positions across recompositions.
      if (composer.inserting) {
        composer.createNode(nodeConstructor)
      } else {
        composer.useNode()
      }
      val columnUpdater = Updater.constructor_impl(composer)
      // The measure policy and the composition locals are written through the updater, and then
      // the modifier is materialized onto the node. All three steps must happen after the node is
      // started and before its children are emitted.
      Updater.set_impl_2(columnUpdater, measurePolicy, ComposeUiNode.SetMeasurePolicy)
      Updater.set_impl_2(columnUpdater, compositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
      materializedModifier.invoke(
        SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
        composer,
        0,
      )
      composer.startReplaceableGroup(2058660585)
      ComposerKt.sourceInformationMarkerStart(
        composer,
        276693570,
        "C77@3893L9:Column.kt#2w3rfo",
      )

      // Title
      val titleModifier =
        Modifier.padding(
          start = 20f.dp,
          top = 12f.dp,
          end = 20f.dp,
        )
      val titleStyle = TextStyleKt.getBodyLargeMedium()
      val titleColor = ThemeKt.getKlarnaColors(MaterialTheme, composer, MaterialTheme.`$stable`).getTextDefault_0d7_KjU()
      val titleText = StringResources_androidKt.stringResource(R.string.reminders_set_reminder, composer, 6)
      // The contact name is wrapped in an array because the formatting overload of stringResource
      // takes its format arguments as an array.
      val subtitleArgs = arrayOf<Any>(name)
      TextKt.Text__4IGK_g(
        titleText,
        titleModifier,
        titleColor,
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        0L,
        0,
        false,
        0,
        0,
        null,
        titleStyle,
        composer,
        0,
        1572864,
        65528,
      )

      // Subtitle with the contact name
      val subtitleModifier = Modifier.padding(
        start = 20f.dp,
        top = 4f.dp,
        end = 20f.dp,
      )
      val subtitleStyle = TextStyleKt.getBodyLarge()
      val subtitleColor = ThemeKt.getKlarnaColors(MaterialTheme, composer, MaterialTheme.`$stable`).getTextNeutral_0d7_KjU()
      // The subtitle uses the neutral text color with the regular body style, so it reads as
      // secondary to the medium-weight title above.
      TextKt.Text__4IGK_g(
        StringResources_androidKt.stringResource(
          R.string.reminders_set_reminder_subtitle,
          subtitleArgs,
          composer,
          70,
        ),
        subtitleModifier,
        subtitleColor,
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        0L,
        0,
        false,
        0,
        0,
        null,
        subtitleStyle,
        composer,
        0,
        1572864,
        65528,
      )
      // This divider sits under the header, inset 20dp from the start and 12dp below the subtitle.
      // Each divider in the column takes its color from the theme's subtle inline background.
      DividerKt.Divider_9IZ8Weo(
        Modifier
          .fillMaxWidth()
          .padding(
            start = 20f.dp,
            top = 12f.dp,
          )
          .height(1f.dp),
        0.0f,
        ThemeKt.getKlarnaColors(MaterialTheme, composer, MaterialTheme.`$stable`).getBackgroundSubtleInline_0d7_KjU(),
        composer,
        0,
        2,
      )

      // Reminder title input
      val textFormModifier =
        Modifier
          .background(ThemeKt.getKlarnaColors(MaterialTheme, composer, MaterialTheme.`$stable`).getBackgroundDefault_0d7_KjU())
          .padding(horizontal = 4f.dp)
      val textFormStyle = TextStyleKt.getBodyLarge()
      // The input shows the current value of textDelegate and is disabled while loading is true,
      // so no edits are accepted during loading.
      TextFormKt.TextForm(
        StringResources_androidKt.stringResource(R.string.reminders_enter_title_hint, composer, 6),
        textDelegate.value,
        100,
        textFormModifier,
        textFormStyle,
        !loading,
        { newText: String ->
          textDelegate.value = newText
          // Recomputed on every edit. It is true only when the text has a non-space character and
          // selectedDate is not equal to initialDate. Example: typing "Call" while the date still
          // equals initialDate gives false. The same text after another date is chosen gives true.
          // Clearing the text to spaces gives false again.
          enabledDelegate.value = newText.isNotBlank() && selectedDate.value != initialDate
        },
        composer,
        24960,
        0,
      )
      DividerKt.Divider_9IZ8Weo(
        Modifier
          .fillMaxWidth()
          .padding(start = 20f.dp)
          .height(1f.dp),
        0.0f,
        ThemeKt.getKlarnaColors(MaterialTheme, composer, MaterialTheme.`$stable`).getBackgroundSubtleInline_0d7_KjU(),
        composer,
        6,
        2,
      )

      // Date row, opens the date picker
      composer.startReplaceableGroup(1157296644)
      ComposerKt.sourceInformation(
        composer,
        "CC(remember)P(1):Composables.kt#9igjgp",
      )
      // The click lambda is cached in the composition's slot. It is rebuilt only on first
      // composition, when the slot still holds Composer.Empty, or when showDatePicker is a
      // different state object. Otherwise clickable receives the same lambda each time.
      val datePickerChanged = composer.changed(showDatePicker)
      var showDatePickerClick = composer.rememberedValue()
      if (datePickerChanged || showDatePickerClick == Composer.Empty) {
        // Tapping the row only sets showDatePicker to true. Nothing in this class sets it back to
        // false.
        showDatePickerClick = { showDatePicker.value = true }
        composer.updateRememberedValue(showDatePickerClick)
      }
      composer.endReplaceableGroup()
      // The cast is needed because rememberedValue returns an untyped value. The slot holds the
      // lambda stored in the block above.
      @Suppress("UNCHECKED_CAST")
      val dateRowModifier =
        Modifier
          .fillMaxWidth()
          .clickable(onClick = showDatePickerClick as () -> Unit)
          .padding(horizontal = 20f.dp, vertical = 16f.dp)
      // The date row is clickable across its full width, with 20dp horizontal and 16dp vertical
      // padding. It opens its node with the same sequence the column uses.
      composer.startReplaceableGroup(693286680)
      ComposerKt.sourceInformation(
        composer,
        "CC(Row)P(2,1,3)76@3779L58,77@3842L130:Row.kt#2w3rfo",
      )
      val measurePolicy1: MeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
      composer.startReplaceableGroup(-1323940314)
      ComposerKt.sourceInformation(
        composer,
        "CC(Layout)P(!1,2)72@2761L341:Layout.kt#80mrfh",
      )
      val compositionLocalMap1 = composer.currentCompositionLocalMap
      val nodeConstructor1 = ComposeUiNode.Constructor
      val materializedModifier1 = LayoutKt.modifierMaterializerOf(dateRowModifier)
      if (composer.applier !is Applier<*>) {
        ComposablesKt.invalidApplier()
      }
      composer.startReusableNode()
      if (composer.inserting) {
        composer.createNode(nodeConstructor1)
      } else {
        composer.useNode()
      }
      val dateRowUpdater = Updater.constructor_impl(composer)
      Updater.set_impl_2(dateRowUpdater, measurePolicy1, ComposeUiNode.SetMeasurePolicy)
      Updater.set_impl_2(dateRowUpdater, compositionLocalMap1, ComposeUiNode.SetResolvedCompositionLocals)
      materializedModifier1.invoke(
        SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
        composer,
        0,
      )
      composer.startReplaceableGroup(2058660585)
      ComposerKt.sourceInformationMarkerStart(
        composer,
        -326682417,
        "C78@3887L9:Row.kt#2w3rfo",
      )
      // RowScopeInstance supplies the weight modifier used by the spacer below.
      val rowScope: RowScope = RowScopeInstance
      val dateLabelStyle = TextStyleKt.getBodyLargeMedium()
      val dateLabelColor = ThemeKt.getKlarnaColors(MaterialTheme, composer, MaterialTheme.`$stable`).getTextDefault_0d7_KjU()
      TextKt.Text__4IGK_g(
        StringResources_androidKt.stringResource(R.string.word_date, composer, 6),
        Modifier,
        dateLabelColor,
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        0L,
        0,
        false,
        0,
        0,
        null,
        dateLabelStyle,
        composer,
        48,
        1572864,
        65528,
      )
      // The weighted spacer takes all the free width, which pushes the date or the Add control to
      // the end edge of the row.
      SpacerKt.Spacer(with(rowScope) { Modifier.weight(1.0f) }, composer, 0)
      val formattedDate = selectedFormattedDate
      // A null or empty formatted date means no date is chosen yet. The two branches open groups
      // with different keys, so switching between them replaces the old content instead of
      // updating it in place.
      if (formattedDate.isNullOrEmpty()) {
        // No date chosen yet: show "Add" with a chevron
        composer.startReplaceableGroup(913897048)
        composer.startReplaceableGroup(693286680)
        ComposerKt.sourceInformation(
          composer,
          "CC(Row)P(2,1,3)76@3779L58,77@3842L130:Row.kt#2w3rfo",
        )
        // This inner row centers the Add text and the chevron vertically against each other.
        val measurePolicy2: MeasurePolicy =
          RowKt.rowMeasurePolicy(
            Arrangement.Start,
            Alignment.CenterVertically,
            composer,
            48,
          )
        composer.startReplaceableGroup(-1323940314)
        ComposerKt.sourceInformation(
          composer,
          "CC(Layout)P(!1,2)72@2761L341:Layout.kt#80mrfh",
        )
        val compositionLocalMap2 = composer.currentCompositionLocalMap
        val nodeConstructor2 = ComposeUiNode.Constructor
        val materializedModifier2 = LayoutKt.modifierMaterializerOf(Modifier)
        if (composer.applier !is Applier<*>) {
          ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
          composer.createNode(nodeConstructor2)
        } else {
          composer.useNode()
        }
        val addRowUpdater = Updater.constructor_impl(composer)
        Updater.set_impl_2(addRowUpdater, measurePolicy2, ComposeUiNode.SetMeasurePolicy)
        Updater.set_impl_2(addRowUpdater, compositionLocalMap2, ComposeUiNode.SetResolvedCompositionLocals)
        materializedModifier2.invoke(
          SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
          composer,
          0,
        )
        composer.startReplaceableGroup(2058660585)
        ComposerKt.sourceInformationMarkerStart(
          composer,
          -326682417,
          "C78@3887L9:Row.kt#2w3rfo",
        )
        val addTextStyle = TextStyleKt.getBodyLargeMedium()
        val addTextColor = ThemeKt.getKlarnaColors(MaterialTheme, composer, MaterialTheme.`$stable`).getTextAccent_0d7_KjU()
        TextKt.Text__4IGK_g(
          StringResources_androidKt.stringResource(R.string.word_add, composer, 6),
          Modifier.padding(horizontal = 4f.dp),
          addTextColor,
          0L,
          null,
          null,
          null,
          0L,
          null,
          null,
          0L,
          0,
          false,
          0,
          0,
          null,
          addTextStyle,
          composer,
          48,
          1572864,
          65528,
        )
        SpacerKt.Spacer(Modifier.width(4f.dp), composer, 6)
        val chevronPainter: Painter = PainterResources_androidKt.painterResource(R.drawable.ic_chevron_right, composer, 6)
        // The chevron reuses the Add string as its content description, so screen readers announce
        // it the same way as the text beside it.
        val chevronDescription = StringResources_androidKt.stringResource(R.string.word_add, composer, 6)
        val chevronColor = ThemeKt.getKlarnaColors(MaterialTheme, composer, MaterialTheme.`$stable`).getTextAccent_0d7_KjU()
        IconKt.Icon_ww6aTOc_3(
          chevronPainter,
          chevronDescription,
          Modifier,
          chevronColor,
          composer,
          392,
          0,
        )
        ComposerKt.sourceInformationMarkerEnd(composer)
        // Closes, in reverse order, the content group, the node, the layout group, the inner row
        // group and the branch group opened above. A single missing end call here would unbalance
        // the group stack.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
      } else {
        composer.startReplaceableGroup(913897712)
        val dateTextStyle = TextStyleKt.getBodyLargeMedium()
        // The formatted date is shown as given, in the default text color. Its change flags come
        // from dirty. For dirty = 0 the value is 0x30 (48). For dirty = 128: 128 shr 6 = 2, 2 and
        // 0xe = 2, and 2 or 0x30 = 50.
        TextKt.Text__4IGK_g(
          formattedDate,
          Modifier.padding(horizontal = 4f.dp),
          ThemeKt.getKlarnaColors(MaterialTheme, composer, MaterialTheme.`$stable`).getTextDefault_0d7_KjU(),
          0L,
          null,
          null,
          null,
          0L,
          null,
          null,
          0L,
          0,
          false,
          0,
          0,
          null,
          dateTextStyle,
          composer,
          dirty shr 6 and 0xe or 0x30,
          1572864,
          65528,
        )
        composer.endReplaceableGroup()
      }
      // Closes the date row's content group, node, layout group and row group, matching the starts
      // at the row's opening.
      ComposerKt.sourceInformationMarkerEnd(composer)
      composer.endReplaceableGroup()
      composer.endNode()
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
      // Unlike the start-inset dividers, this one is inset 20dp on both sides.
      DividerKt.Divider_9IZ8Weo(
        Modifier
          .fillMaxWidth()
          .padding(horizontal = 20f.dp)
          .height(1f.dp),
        0.0f,
        ThemeKt.getKlarnaColors(MaterialTheme, composer, MaterialTheme.`$stable`).getBackgroundSubtleInline_0d7_KjU(),
        composer,
        6,
        2,
      )

      // Repeat row
      composer.startReplaceableGroup(1157296644)
      ComposerKt.sourceInformation(
        composer,
        "CC(remember)P(1):Composables.kt#9igjgp",
      )
      // Uses the same caching pattern as the date row, keyed on listener: a new listener instance
      // produces a new lambda.
      val listenerChanged = composer.changed(listener)
      var repeatClick = composer.rememberedValue()
      if (listenerChanged || repeatClick == Composer.Empty) {
        // The row does not change repeatType. It only reports ToggleRepeat, and because repeatType
        // is a val, the label below changes only when invoke runs on an instance built with
        // another value.
        repeatClick = { listener(ReminderAction.ToggleRepeat) }
        composer.updateRememberedValue(repeatClick)
      }
      composer.endReplaceableGroup()
      @Suppress("UNCHECKED_CAST")
      val repeatRowModifier =
        Modifier
          .fillMaxWidth()
          .clickable(onClick = repeatClick as () -> Unit)
          .padding(horizontal = 20f.dp, vertical = 16f.dp)
      composer.startReplaceableGroup(693286680)
      ComposerKt.sourceInformation(
        composer,
        "CC(Row)P(2,1,3)76@3779L58,77@3842L130:Row.kt#2w3rfo",
      )
      val measurePolicy4: MeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
      composer.startReplaceableGroup(-1323940314)
      ComposerKt.sourceInformation(
        composer,
        "CC(Layout)P(!1,2)72@2761L341:Layout.kt#80mrfh",
      )
      val compositionLocalMap4 = composer.currentCompositionLocalMap
      val nodeConstructor4 = ComposeUiNode.Constructor
      val materializedModifier4 = LayoutKt.modifierMaterializerOf(repeatRowModifier)
      if (composer.applier !is Applier<*>) {
        ComposablesKt.invalidApplier()
      }
      composer.startReusableNode()
      if (composer.inserting) {
        composer.createNode(nodeConstructor4)
      } else {
        composer.useNode()
      }
      val repeatRowUpdater = Updater.constructor_impl(composer)
      Updater.set_impl_2(repeatRowUpdater, measurePolicy4, ComposeUiNode.SetMeasurePolicy)
      Updater.set_impl_2(repeatRowUpdater, compositionLocalMap4, ComposeUiNode.SetResolvedCompositionLocals)
      materializedModifier4.invoke(
        SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)),
        composer,
        0,
      )
      composer.startReplaceableGroup(2058660585)
      ComposerKt.sourceInformationMarkerStart(
        composer,
        -326682417,
        "C78@3887L9:Row.kt#2w3rfo",
      )
      val repeatPainter: Painter =
        PainterResources_androidKt.painterResource(
          R.drawable.ic_reminder_repeat_type,
          composer,
          6,
        )
      val repeatIconColor = ThemeKt.getKlarnaColors(MaterialTheme, composer, MaterialTheme.`$stable`).getTextNeutral_0d7_KjU()
      // The icon's content description is the fixed text "Repeat", while the other labels in this
      // column come from string resources.
      IconKt.Icon_ww6aTOc_3(
        repeatPainter,
        "Repeat",
        Modifier,
        repeatIconColor,
        composer,
        440,
        0,
      )
      SpacerKt.Spacer(
        Modifier.width(
          width = 12f.dp,
        ),
        composer,
        6,
      )
      val repeatTextStyle = TextStyleKt.getBodyLargeMedium()
      val repeatTextColor = ThemeKt.getKlarnaColors(MaterialTheme, composer, MaterialTheme.`$stable`).getTextNeutral_0d7_KjU()
      // repeatType.title is a string resource id, resolved on each composition.
      val selectedRepeatTypeTitle = StringResources_androidKt.stringResource(repeatType.title, composer, 0)
      TextKt.Text__4IGK_g(
        selectedRepeatTypeTitle,
        Modifier,
        repeatTextColor,
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        0L,
        0,
        false,
        0,
        0,
        null,
        repeatTextStyle,
        composer,
        48,
        1572864,
        65528,
      )
      ComposerKt.sourceInformationMarkerEnd(composer)
      composer.endReplaceableGroup()
      composer.endNode()
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
      // The last divider closes off the repeat row and is inset only at the start, like the one
      // under the text input.
      DividerKt.Divider_9IZ8Weo(
        Modifier
          .fillMaxWidth()
          .padding(start = 20f.dp)
          .height(1f.dp),
        0.0f,
        ThemeKt.getKlarnaColors(MaterialTheme, composer, MaterialTheme.`$stable`).getBackgroundSubtleInline_0d7_KjU(),
        composer,
        6,
        2,
      )

      // Close the column
      ComposerKt.sourceInformationMarkerEnd(composer)
      // Closes the column's content group, node, layout group and Column group. After this the
      // composer is back at the level it had when invoke was called.
      composer.endReplaceableGroup()
      composer.endNode()
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
      // Ends the trace section opened at the start of this branch, again only while a trace is
      // active.
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd()
      }
    }
  }
}
