package com.gallefen.renowninfosys.dataclass;

/**
 * One project of ProjectService's "projects" array; Gson fills the fields by these names.
 */
public class OurProjectsDataClass {
    /**
     * Only getters exist; Gson sets these private fields by reflection, so renaming one breaks its
     * match with the JSON key.
     */
    private String projectName, projectType, link, imageURL;

    public String getProjectName() {
        return projectName;
    }

    public String getProjectType() {
        return projectType;
    }

    public String getLink() {
        return link;
    }

    public String getImageURL() {
        return imageURL;
    }
}
