/*
 * Plain data holder for the result of a review-status query on an uploaded image, as delivered to
 * the getImageReviewStatus callback of BcUploadExtra. It pairs the storage url and object name
 * with an actor id, an image id and an integer status, each behind a getter and setter. toString
 * labels its output "ResultEntity" and prints every field.
 */
package com.q1.sdk.expand.server.data;

public class ImageStatusResult {
    private String url;

    private String objectName;

    /**
     * actorId is a primitive long, so an unset value reads as 0 rather than null, unlike the
     * String fields.
     */
    private long actorId;

    private String imageId;

    /**
     * status likewise defaults to 0 when never set; this class gives its values no meaning.
     */
    private int status;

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

    public long getActorId() {
        return actorId;
    }

    public void setActorId(long actorId) {
        this.actorId = actorId;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "ResultEntity{" +
                "url='" + url + '\'' +
                ", objectName='" + objectName + '\'' +
                ", actorId=" + actorId +
                ", imageId='" + imageId + '\'' +
                ", status=" + status +
                '}';
    }
}
