// Stand-in for the yccustomtextlib rich-text editor (not served by Maven Central): only what the app calls.
package com.ns.yc.yccustomtextlib.edit.model;

/** One block of the editor: type 1 = text (inputStr), type 2 = image (imagePath). */
public class HyperEditData {
    private int type;
    private String inputStr;
    private String imagePath;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getInputStr() {
        return inputStr;
    }

    public void setInputStr(String inputStr) {
        this.inputStr = inputStr;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
