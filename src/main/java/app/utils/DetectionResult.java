/*
 * Holds a label and numeric code for one detection; a code of 0, the default, means nothing was
 * detected.
 */
package app.utils;

public class DetectionResult {
    String label = "";
    int code = 0;

    public DetectionResult() {

    }

    public int getCode() {
        return code;
    }

    public boolean isDetected() {
        if (code == 0) return false;
        else return true;
    }

    public void set(String label, int code) {
        this.label = label;
        this.code = code;
    }
}
