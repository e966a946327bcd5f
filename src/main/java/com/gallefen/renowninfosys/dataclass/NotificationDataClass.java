package com.gallefen.renowninfosys.dataclass;

/**
 * One stored notification: the row id given by NotificationService, its title and its message.
 */
public class NotificationDataClass {
    /**
     * id stays 0 until setId is called; nothing here fills the fields but the setters.
     */
    private int id;
    private String title, message;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
