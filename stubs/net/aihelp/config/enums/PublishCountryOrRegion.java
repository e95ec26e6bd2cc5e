// Stand-in for AIHelp's PublishCountryOrRegion: the extra regions the app may publish in.
package net.aihelp.config.enums;

public enum PublishCountryOrRegion {
    CN(1), IN(2);

    private final int value;

    PublishCountryOrRegion(int value) {
        this.value = value;
    }

    public static PublishCountryOrRegion fromValue(int value) {
        for (PublishCountryOrRegion region : values()) {
            if (region.value == value) {
                return region;
            }
        }
        return null;
    }
}
