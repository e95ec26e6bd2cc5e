/*
 * Holds the version record of one platform within one function module: the module's own version
 * string plus an array of third-party versions. ModuleVerManager builds records through
 * PlatformVerBuilder.aPlatformVer() and keeps them per function. There are no setters, so a
 * record's fields change only through the array it exposes.
 */
package com.q1.sdk.common.sdk;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;

public class ModuleVer {

    private FunctionConstants functionConstants;
    private PlatformConstants platformConstants;

    /**
     * 第三方库的版本
     */
    private String[] thirdVer;

    /**
     * 模块的版本
     */
    private String ver;


    @Override
    public String toString() {
        // The label reads "Item". thirdVer is concatenated as an array reference, so its text is
        // the array type and hash, not the entries.
        return "Item{" +
                "functionConstants=" + functionConstants +
                ", platformConstants=" + platformConstants +
                ", ver='" + ver + '\'' +
                ", thirdVer='" + thirdVer + '\'' +
                '}';
    }

    public FunctionConstants getFunctionConstants() {
        return functionConstants;
    }

    public PlatformConstants getPlatformConstants() {
        return platformConstants;
    }

    /**
     * Returns the stored array itself, so writing into it changes this record.
     */
    public String[] getThirdVer() {
        return thirdVer;
    }

    public String getVer() {
        return ver;
    }

    public static final class PlatformVerBuilder {
        private FunctionConstants functionConstants;
        private PlatformConstants platformConstants;
        private String[] thirdVer;
        private String ver;

        /**
         * Private, so aPlatformVer() is the only way to get a builder.
         */
        private PlatformVerBuilder() {
        }

        public static PlatformVerBuilder aPlatformVer() {
            return new PlatformVerBuilder();
        }

        public ModuleVer build() {
            ModuleVer platformVer = new ModuleVer();
            platformVer.ver = this.ver;
            // Keeps the caller's array reference rather than a copy.
            platformVer.thirdVer = this.thirdVer;
            platformVer.platformConstants = this.platformConstants;
            platformVer.functionConstants = this.functionConstants;
            return platformVer;
        }

        public PlatformVerBuilder functionConstants(FunctionConstants functionConstants) {
            this.functionConstants = functionConstants;
            return this;
        }

        public PlatformVerBuilder platformConstants(PlatformConstants platformConstants) {
            this.platformConstants = platformConstants;
            return this;
        }

        public PlatformVerBuilder thirdVer(String[] thirdVer) {
            this.thirdVer = thirdVer;
            return this;
        }

        public PlatformVerBuilder ver(String ver) {
            this.ver = ver;
            return this;
        }
    }
}
