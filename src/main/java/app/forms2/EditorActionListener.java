/*
 * Editor action listener shared by three kinds of answer field. actionKind chooses the holder type
 * that owner is cast to and the input it controls: 0 is a ShortAnswerViewHolder and its
 * etAnswerResponse, 1 is a PhoneTextHolderMarker and its phoneInput, and any other value is a
 * TextAnswerViewHolder2 and its answerInput. In each case the done action, or the release of the
 * back key, clears the field's focus and consumes the event. Anything else returns false so that
 * default handling runs.
 */
package app.forms2;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    /**
     * Must match the runtime type of owner, or the cast in onEditorAction throws
     * ClassCastException.
     */
    public final int actionKind;
    public final QuestionCounterViewHolder owner;

    public EditorActionListener(QuestionCounterViewHolder holder, int kind) {
        this.actionKind = kind;
        this.owner = holder;
    }

    // 6 is IME_ACTION_DONE; 4 and 1 are KEYCODE_BACK and ACTION_UP.
    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        QuestionCounterViewHolder holder = this.owner;
        switch (this.actionKind) {
            case 0:
                if (actionId == 6) {
                    ((ShortAnswerViewHolder) holder).getBinding().etAnswerResponse.clearFocus();
                    return true;
                } else {
                    boolean isBackKey;
                    // Editor actions from a soft keyboard can arrive with a null event, so the key
                    // code is read only after a null check.
                    if (event != null && event.getKeyCode() == 4) {
                        isBackKey = true;
                    } else {
                        isBackKey = false;
                    }

                    // Only the key-up is consumed, so the press of the back key still reaches
                    // other handlers.
                    if (isBackKey && event.getAction() == 1) {
                        ((ShortAnswerViewHolder) holder).getBinding().etAnswerResponse.clearFocus();
                        return true;
                    }

                    return false;
                }

            case 1:
                if (actionId == 6) {
                    ((PhoneTextHolderMarker) holder).getBinding().phoneInput.clearFocus();
                    return true;
                } else {
                    boolean isBackKey;
                    if (event != null && event.getKeyCode() == 4) {
                        isBackKey = true;
                    } else {
                        isBackKey = false;
                    }

                    if (isBackKey && event.getAction() == 1) {
                        ((PhoneTextHolderMarker) holder).getBinding().phoneInput.clearFocus();
                        return true;
                    }

                    return false;
                }

            default:
                if (actionId == 6) {
                    ((TextAnswerViewHolder2) holder).binding.answerInput.clearFocus();
                    return true;
                } else {
                    boolean isBackKey;
                    if (event != null && event.getKeyCode() == 4) {
                        isBackKey = true;
                    } else {
                        isBackKey = false;
                    }

                    if (isBackKey && event.getAction() == 1) {
                        ((TextAnswerViewHolder2) holder).binding.answerInput.clearFocus();
                        return true;
                    }

                    return false;
                }
        }
    }
}
