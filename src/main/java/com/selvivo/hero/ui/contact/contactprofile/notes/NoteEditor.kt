/*
 * Lets a user write or change one note's text in a full-screen field under an app bar. The text
 * lives in this composable's own saveable state, seeded from initialText. The caller gets it only
 * through onConfirm, and onBack passes nothing back, so leaving without Done discards the edit.
 */
package com.selvivo.hero.ui.contact.contactprofile.notes

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selvivo.hero.R
import com.selvivo.hero.ui.compose.AppBar
import com.selvivo.hero.ui.compose.bodyLarge
import com.selvivo.hero.ui.compose.klarnaColors

/**
 * Full-screen editor for one note. Done sends the text, and is shown only once the text is not
 * blank.
 */
@Composable
fun NoteEditor(initialText: String, onBack: () -> Unit, onConfirm: (String) -> Unit) {
    // rememberSaveable keeps the typed text across rotation and process recreation. initialText is
    // read only when the state is first created, so a later, different initialText does not reset
    // the field.
    var text by rememberSaveable { mutableStateOf(initialText) }
    AppBar(
        title = {},
        onBack = onBack,
        endButtonView = {
            if (text.isNotBlank()) {
                // The text is trimmed on send, so "  hi " is confirmed as "hi". The isNotBlank
                // check above means the trimmed text is never empty.
                TextButton(onClick = { onConfirm(text.trim()) }) {
                    Text(stringResource(R.string.word_done), color = MaterialTheme.klarnaColors.textDefault)
                }
            }
        }
    ) { padding ->
        TextField(
            value = text,
            onValueChange = { text = it },
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 4.dp),
            textStyle = bodyLarge,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = MaterialTheme.klarnaColors.backgroundDefault,
                unfocusedContainerColor = MaterialTheme.klarnaColors.backgroundDefault,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )
    }
}
