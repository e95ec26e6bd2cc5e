/*
 * Plain holder for an Adjust attribution result as passed to OnAttributionChangedListener; every
 * field is public and may be null, including costAmount, which is a boxed Double.
 */
package com.q1.sdk.ad.server.data;

/**
 * Adjust 归因结果
 */
public class AdjustAttribution {
    public String trackerToken;
    public String trackerName;
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String clickLabel;
    public String adid;
    public String costType;
    public Double costAmount;
    public String costCurrency;

    /**
     * String fields are quoted and costAmount is not; a null prints as the word null, e.g.
     * campaign='null' or costAmount=null, so a null looks the same as the text "null".
     */
    @Override
    public String toString() {
        return "AdjustAttribution{" +
                "trackerToken='" + trackerToken + '\'' +
                ", trackerName='" + trackerName + '\'' +
                ", network='" + network + '\'' +
                ", campaign='" + campaign + '\'' +
                ", adgroup='" + adgroup + '\'' +
                ", creative='" + creative + '\'' +
                ", clickLabel='" + clickLabel + '\'' +
                ", adid='" + adid + '\'' +
                ", costType='" + costType + '\'' +
                ", costAmount=" + costAmount +
                ", costCurrency='" + costCurrency + '\'' +
                '}';
    }
}
