package com.gallefen.renowninfosys.dataclass;

/**
 * One post of PostService's "posts" array; Gson fills the fields by these names.
 */
public class PostsDataClass {
    /**
     * Gson matches these names to the JSON keys, and createdOn is kept as the server's string, not
     * parsed as a date.
     */
    private String title, description, createdOn, imageURL, links;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getLinks() {
        return links;
    }
}
