/*
 * Confirms a text edit on the compose fragment. The editor's text replaces the selected decorative
 * text in the compose layout, and when the editor's tag is the Integer 5, 9 or 10, the text also
 * goes to updateTaggedText with that tag. It then shows the activity's edit button again, hides
 * the soft keyboard, clears focus and hides the text-edit panel.
 */
package com.brinedor.locker.obrora.activity;

import android.view.View;

class TextConfirmClickListener implements View.OnClickListener {
    TextConfirmClickListener(AlbumsComposeFragement albumscomposefragement) {
        this.fragment = albumscomposefragement;
    }

    @Override
    public void onClick(View v) {
        this.fragment.composeLayoutView.setCurSelectedDecorateText(this.fragment.textEditor.getText().toString());

        // A null or non-Integer tag skips the tagged update, and only the decoration text changes.
        if(this.fragment.textEditor.getTag() != null && this.fragment.textEditor.getTag() instanceof Integer && 
                (((Integer)this.fragment.textEditor.getTag()).intValue() == 5 ||((Integer)this.fragment.textEditor.getTag()).intValue() == 10 || ((Integer)this.fragment.textEditor.getTag()).intValue() == 9))
        {
            this.fragment.updateTaggedText(this.fragment.textEditor.getText().toString(), (Integer)this.fragment.textEditor.getTag());
        }

        // Null check, so a fragment that has no activity set still closes its editor.
        if(this.fragment.composeActivity != null)
        {
            this.fragment.composeActivity.setEditButtonVisible(true);
        }

        this.fragment.hideInputMethod(fragment.textEditor);

        this.fragment.textEditor.clearFocus();

        this.fragment.textEditLayout.setVisibility(View.INVISIBLE);
    }

    final AlbumsComposeFragement fragment;
}
