package com.gallefen.renowninfosys.dataclass;

/**
 * One job opening of HireService's "hiring" array; Gson fills the fields by these names.
 */
public class WeAreHiringDataClass {
    /**
     * Gson fills these by name from each "hiring" entry; keys with no matching field are skipped.
     */
    private String title, description, createdOn, imageURL;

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
}
