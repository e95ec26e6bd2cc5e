/*
 * Data holder delivered through the upload callback of BcUploadExtra, carrying the id, url and
 * object name of an uploaded image with getters and setters. Its id is the value that
 * getImageReviewStatus expects when the review state is queried later.
 */
package com.q1.sdk.expand.server.data;

public class ImageUploadResult {

    private String url;

    private String objectName;

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    /**
     * All three fields are Strings, so any that were never set print as null in this text.
     */
    @Override
    public String toString() {
        return "ResultEntity{" +
                "id='" + id + '\'' +
                ", url='" + url + '\'' +
                ", objectName='" + objectName + '\'' +
                '}';
    }
}
