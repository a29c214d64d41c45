package telsanor.aie_lib.ekart.Util;

import android.util.Patterns;
import android.widget.EditText;

/**
 * Form checks. A field that fails shows its error on the field itself; one that passes has its
 * error cleared.
 */
public class AIE_VALIDATION {
    private static final String REQUIRED_MSG = "required";
    private static final String EMAIL_MSG = "invalid email";

    /**
     * Text is trimmed first, so a field holding only spaces fails with "required".
     */
    public static boolean hasText(EditText editText) {
        String text = editText.getText().toString().trim();
        editText.setError(null);
        if (text.length() == 0) {
            editText.setError(REQUIRED_MSG);
            return false;
        }
        return true;
    }

    /**
     * An empty field passes unless it is required.
     */
    public static boolean isEmailAddress(EditText editText, boolean required) {
        String text = editText.getText().toString().trim();
        editText.setError(null);
        // hasText sets the "required" error itself when the field is blank.
        if (required && !hasText(editText)) {
            return false;
        }
        // The pattern is matched against the trimmed text, so spaces around an address do not fail
        // it.
        if (text.length() > 0 && !Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
            editText.setError(EMAIL_MSG);
            return false;
        }
        return true;
    }
}
