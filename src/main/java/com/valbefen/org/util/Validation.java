/*
 * Each public check passes a pattern and message to isValid or check. isValid trims the text,
 * clears the old error and settles an empty field from required and onClick; otherwise it hands
 * the text to check, which sets the message on a mismatch. hasText only asks for non-blank text,
 * and checkPhoneNo and checkPinCode add a leading-digit rule on top of the length patterns.
 */
package com.valbefen.org.util;

import android.widget.EditText;

/**
 * Field checks of the forms. Each sets the field's error when it fails and clears it when it
 * passes. The checks run on each edit leave an empty field alone while the person types; the
 * ...OnClick checks, run on submit, refuse an empty required field.
 */
public class Validation {

    /**
     * A letter comes first, then letters, spaces and dots: "A. B" passes, while "1A" and "A-B"
     * fail.
     */
    private static final String NAME_REGEX = "^[A-Za-z][A-Za-z .]*$";
    private static final String PHONE_REGEX = "^[0-9]{10}$";
    private static final String EMAIL_REGEX = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";
    private static final String PINCODE_REGEX = "^[0-9]{6}$";

    private static final String REQUIRED_MSG = "Required";
    private static final String NAME_MSG = "Only letters and spaces";
    private static final String PHONE_MSG = "10 digits";
    private static final String EMAIL_MSG = "Invalid email";
    private static final String PINCODE_MSG = "6 digits";

    public static boolean hasText(EditText editText) {
        editText.setError(null);
        // Input made only of whitespace counts as empty.
        if (editText.getText().toString().trim().length() == 0) {
            editText.setError(REQUIRED_MSG);
            return false;
        }
        return true;
    }

    public static boolean isFirstName(EditText editText, boolean required) {
        return isValid(editText, NAME_REGEX, NAME_MSG, required, false);
    }

    public static boolean isPhoneNumber(EditText editText, boolean required) {
        return isValid(editText, PHONE_REGEX, PHONE_MSG, required, false);
    }

    public static boolean isEmailAddress(EditText editText, boolean required) {
        return isValid(editText, EMAIL_REGEX, EMAIL_MSG, required, false);
    }

    public static boolean isPinCode(EditText editText, boolean required) {
        return isValid(editText, PINCODE_REGEX, PINCODE_MSG, required, false);
    }

    public static boolean isValidFirstNameOnClick(EditText editText, boolean required) {
        return isValid(editText, NAME_REGEX, NAME_MSG, required, true);
    }

    public static boolean isValidPhoneNoOnClick(EditText editText, boolean required) {
        return isValid(editText, PHONE_REGEX, PHONE_MSG, required, true);
    }

    public static boolean isEmailAddressOnClick(EditText editText, boolean required) {
        return isValid(editText, EMAIL_REGEX, EMAIL_MSG, required, true);
    }

    public static boolean isValidPinCodeOnClick(EditText editText, boolean required) {
        return isValid(editText, PINCODE_REGEX, PINCODE_MSG, required, true);
    }

    /**
     * A mobile number starts with 6, 7, 8 or 9.
     */
    public static boolean checkPhoneNo(EditText editText) {
        // Example: "5876543210" passes the 10-digit pattern but fails here.
        return check(editText, "^[6-9].*", "Must start with 6, 7, 8 or 9");
    }

    /**
     * A pin code does not start with 0.
     */
    public static boolean checkPinCode(EditText editText) {
        return check(editText, "^[1-9].*", "Must not start with 0");
    }

    private static boolean isValid(EditText editText, String regex, String errMsg,
            boolean required, boolean onClick) {
        String text = editText.getText().toString().trim();
        editText.setError(null);
        if (text.length() == 0) {
            // For an empty field: required on submit gives "Required" and false; required while
            // typing gives false with no error; optional gives true in both cases.
            if (required && onClick) {
                editText.setError(REQUIRED_MSG);
                return false;
            }
            return !required;
        }
        return check(editText, regex, errMsg);
    }

    private static boolean check(EditText editText, String regex, String errMsg) {
        // Matching runs on the trimmed text, so " 9876543210 " passes the phone pattern. check
        // only sets errors; isValid clears the old error before calling it.
        if (!editText.getText().toString().trim().matches(regex)) {
            editText.setError(errMsg);
            return false;
        }
        return true;
    }
}
