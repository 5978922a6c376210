/*
 * Carries the settings for one check box as a serializable value object: id, label text, string
 * tag, visibility code, enabled flag, text and background colors, a resource id and an attached
 * object of any type. It has the same shape as ButtonParameter. Each constructor fills id, text
 * and tag plus one optional group, and setters change any field afterwards.
 */
package de.meltadex.mobilegastrolite.commander.bean;

import de.meltadex.mobilegastrolite.commander.config.Constants;

import java.io.Serializable;

public class CheckBoxParameter implements Serializable {

    private static final long serialVersionUID = 4;

    private int checkBoxId;
    private String checkBoxText;
    private String checkBoxTag;
    /**
     * Visibility code 0 and enabled true apply under every constructor, since none of them sets
     * these two fields.
     */
    private int checkBoxVisible = 0;
    private boolean checkBoxEnabled = true;

    /**
     * Colors stay at Constants.COLOR_UNSET unless a color constructor or a setter supplies a
     * value.
     */
    private int checkBoxTextColor = Constants.COLOR_UNSET;
    private int checkBoxBackGroundColor = Constants.COLOR_UNSET;

    /**
     * resourceId stays 0 and valueTag stays null unless the constructor taking an Object is used.
     */
    private int resourceId = 0;
    private Object valueTag = null;

    public CheckBoxParameter(int checkBoxId,String checkBoxText, String checkBoxTag) {
        this.checkBoxId = checkBoxId;
        this.checkBoxText = checkBoxText;
        this.checkBoxTag = checkBoxTag;
    }

    public CheckBoxParameter(int checkBoxId,String checkBoxText, String checkBoxTag,int checkBoxTextColor) {
        this.checkBoxId = checkBoxId;
        this.checkBoxText = checkBoxText;
        this.checkBoxTag = checkBoxTag;
        this.checkBoxTextColor = checkBoxTextColor;
    }

    /**
     * A primitive int as the fifth argument selects this overload, while an Integer or any other
     * object selects the resource constructor below, because Java tries matches without boxing
     * first. So new CheckBoxParameter(1, "A", "t", 5, 7) sets two colors, not a resource.
     */
    public CheckBoxParameter(int checkBoxId,String checkBoxText, String checkBoxTag,int checkBoxTextColor, int checkBoxBackGroundColor) {
        this.checkBoxId = checkBoxId;
        this.checkBoxText = checkBoxText;
        this.checkBoxTag = checkBoxTag;
        this.checkBoxTextColor = checkBoxTextColor;
        this.checkBoxBackGroundColor = checkBoxBackGroundColor;
    }

    /**
     * Colors stay unset here. Only resourceId and valueTag are added to id, text and tag.
     */
    public CheckBoxParameter(int checkBoxId,String checkBoxText, String checkBoxTag,int resourceId, Object valueTag) {
        this.checkBoxId = checkBoxId;
        this.checkBoxText = checkBoxText;
        this.checkBoxTag = checkBoxTag;
        this.resourceId = resourceId;
        this.valueTag = valueTag;
    }


    public int getCheckBoxId() {
        return checkBoxId;
    }

    public void setCheckBoxId(int checkBoxId) {
        this.checkBoxId = checkBoxId;
    }

    public String getCheckBoxText() {
        return checkBoxText;
    }

    public void setCheckBoxText(String checkBoxText) {
        this.checkBoxText = checkBoxText;
    }

    public String getCheckBoxTag() {
        return checkBoxTag;
    }

    public void setCheckBoxTag(String checkBoxTag) {
        this.checkBoxTag = checkBoxTag;
    }

    public int getCheckBoxVisible() {
        return checkBoxVisible;
    }

    public void setCheckBoxVisible(int checkBoxVisible) {
        this.checkBoxVisible = checkBoxVisible;
    }

    public boolean isCheckBoxEnabled() {
        return checkBoxEnabled;
    }

    public void setCheckBoxEnabled(boolean checkBoxEnabled) {
        this.checkBoxEnabled = checkBoxEnabled;
    }

    public int getCheckBoxTextColor() {
        return checkBoxTextColor;
    }
    public void setCheckBoxTextColor(int checkBoxTextColor) {
        this.checkBoxTextColor = checkBoxTextColor;
    }

    public int getCheckBoxBackGroundColor() {
        return checkBoxBackGroundColor;
    }
    public void setCheckBoxBackGroundColor(int checkBoxBackGroundColor) {
        this.checkBoxBackGroundColor = checkBoxBackGroundColor;
    }

    public int getResourceId() {
        return resourceId;
    }
    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public Object getValueTag() {
        return valueTag;
    }
    public void setValueTag(Object valueTag) {
        this.valueTag = valueTag;
    }

    @Override
    public String toString() {
        // Lists all nine instance fields, including the enabled flag. valueTag is printed through
        // its own toString, or as null.
        return "CheckBoxParameter [checkBoxId=" + checkBoxId
                + ", checkBoxText=" + checkBoxText + ", checkBoxTag="
                + checkBoxTag + ", checkBoxVisible=" + checkBoxVisible
                + ", checkBoxEnabled=" + checkBoxEnabled
                + ", checkBoxTextColor=" + checkBoxTextColor
                + ", checkBoxBackGroundColor=" + checkBoxBackGroundColor
                + ", resourceId=" + resourceId
                + ", valueTag=" + valueTag
                + "]";
    }
}
