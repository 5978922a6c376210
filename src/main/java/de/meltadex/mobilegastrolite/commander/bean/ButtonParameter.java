/*
 * Carries the settings for one button as a serializable value object: id, label text, string tag,
 * visibility code, enabled flag, text and background colors, a resource id and an attached object
 * of any type. Each constructor sets the id, text and tag plus an optional group of extras. Every
 * other field keeps its default until a setter changes it.
 */
package de.meltadex.mobilegastrolite.commander.bean;

import de.meltadex.mobilegastrolite.commander.config.Constants;

import java.io.Serializable;

public class ButtonParameter implements Serializable {

    private static final long serialVersionUID = 4;

    private int buttonId;
    private String buttonText;
    private String buttonTag;
    /**
     * Defaults are visibility code 0 and enabled true. No constructor sets these two, so they
     * change only through their setters.
     */
    private int buttonVisible = 0;
    private boolean buttonEnabled = true;

    /**
     * Colors keep Constants.COLOR_UNSET when the chosen constructor does not set them.
     */
    private int buttonTextColor = Constants.COLOR_UNSET;
    private int buttonBackGroundColor = Constants.COLOR_UNSET;

    /**
     * Resource id stays 0 and the value tag stays null unless the five-argument constructor taking
     * an Object is used.
     */
    private int resourceId = 0;
    private Object valueTag = null;

    public ButtonParameter(int buttonId,String buttonText, String buttonTag) {
        this.buttonId = buttonId;
        this.buttonText = buttonText;
        this.buttonTag = buttonTag;
    }

    public ButtonParameter(int buttonId,String buttonText, String buttonTag,int buttonTextColor) {
        this.buttonId = buttonId;
        this.buttonText = buttonText;
        this.buttonTag = buttonTag;
        this.buttonTextColor = buttonTextColor;
    }

    /**
     * This overloads with the constructor below. A primitive int as the fifth argument picks this
     * color version, while an Integer or any other object picks the resource version, because Java
     * tries matches that need no boxing first.
     */
    public ButtonParameter(int buttonId,String buttonText, String buttonTag,int buttonTextColor, int buttonBackGroundColor) {
        this.buttonId = buttonId;
        this.buttonText = buttonText;
        this.buttonTag = buttonTag;
        this.buttonTextColor = buttonTextColor;
        this.buttonBackGroundColor = buttonBackGroundColor;
    }

    /**
     * Leaves both colors at Constants.COLOR_UNSET. Only resourceId and valueTag are set beyond id,
     * text and tag.
     */
    public ButtonParameter(int buttonId,String buttonText, String buttonTag,int resourceId, Object valueTag) {
        this.buttonId = buttonId;
        this.buttonText = buttonText;
        this.buttonTag = buttonTag;
        this.resourceId = resourceId;
        this.valueTag = valueTag;
    }


    public int getButtonId() {
        return buttonId;
    }

    public void setButtonId(int buttonId) {
        this.buttonId = buttonId;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonTag() {
        return buttonTag;
    }

    public void setButtonTag(String buttonTag) {
        this.buttonTag = buttonTag;
    }

    public int getButtonVisible() {
        return buttonVisible;
    }

    public void setButtonVisible(int buttonVisible) {
        this.buttonVisible = buttonVisible;
    }

    public boolean isButtonEnabled() {
        return buttonEnabled;
    }

    public void setButtonEnabled(boolean buttonEnabled) {
        this.buttonEnabled = buttonEnabled;
    }

    public int getButtonTextColor() {
        return buttonTextColor;
    }
    public void setButtonTextColor(int buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public int getButtonBackGroundColor() {
        return buttonBackGroundColor;
    }
    public void setButtonBackGroundColor(int buttonBackGroundColor) {
        this.buttonBackGroundColor = buttonBackGroundColor;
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
        // valueTag is printed through its own toString, or as null when unset.
        return "ButtonParameter [buttonId=" + buttonId
                + ", buttonText=" + buttonText + ", buttonTag="
                + buttonTag + ", buttonVisible=" + buttonVisible
                + ", buttonTextColor=" + buttonTextColor
                + ", buttonBackGroundColor=" + buttonBackGroundColor
                + ", resourceId=" + resourceId
                + ", valueTag=" + valueTag
                + "]";
    }
}
