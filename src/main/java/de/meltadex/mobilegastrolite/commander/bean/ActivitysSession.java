/*
 * Holds per-session state shared by screens: the logged-in User, that user's name kept in a
 * separate field, and a free-form map of values stored under String keys. Both user fields start
 * null and are set independently, so neither setter updates the other.
 */
package de.meltadex.mobilegastrolite.commander.bean;

import java.io.Serializable;
import java.util.HashMap;

public class ActivitysSession implements Serializable {

    private static final long serialVersionUID = 3L;
    @SuppressWarnings("unused")
    private static final String LOG_TAG = ActivitysSession.class.getSimpleName();

    private User loggedUser = null;
    private String loggedUserName = null;
    /**
     * A raw map created in the constructor. Looking up an absent key returns null, and putting an
     * existing key replaces its value.
     */
    private HashMap sessionValues = null;

    public ActivitysSession() {
        sessionValues = new HashMap();
    }

    public void addSessionValue(String key, Object value) {
        sessionValues.put(key, value);
    }

    public Object getSessionValue(String key) {
        return sessionValues.get(key);
    }

    public void removeSessionValue(String key) {
        sessionValues.remove(key);
    }

    public void clearSessionValues() {
        sessionValues.clear();
    }

    public User getLoggedUser() {
        return loggedUser;
    }

    public void setLoggedUser(User loggedUser) {
        this.loggedUser = loggedUser;
    }

    public String getLoggedUserName() {
        return loggedUserName;
    }

    public void setLoggedUserName(String loggedUserName) {
        this.loggedUserName = loggedUserName;
    }

}
