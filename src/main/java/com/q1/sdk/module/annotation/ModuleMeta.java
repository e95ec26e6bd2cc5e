/*
 * Holds one module's name, implementation class and singleton flag. Instances come only from the
 * nested builder, whose build copies its three fields into a fresh object. The static factories
 * chain that builder; the two-argument one leaves singleton false.
 */
package com.q1.sdk.module.annotation;

public class ModuleMeta {
    //module 的唯一标识
    private String moduleName;
    //module 的单例模式开启配置
    private boolean singleton;
    //module 的类 class
    private Class moduleClass;

    /**
     * Singleton stays false, so getModule creates and initialises a new instance on every lookup
     * of this module.
     */
    public static ModuleMeta builderModuleMeta(String serverName, Class serverClass) {
        return new ModuleMetaBuilder()
                .moduleClass(serverClass)
                .moduleName(serverName)
                .build();
    }

    public static ModuleMeta builderModuleMeta(String serverName, Class serverClass, boolean singleton) {
        return new ModuleMetaBuilder()
                .moduleClass(serverClass)
                .moduleName(serverName)
                .singleton(singleton)
                .build();
    }

    /**
     * Unchecked generic return: the raw class is handed back as Class<C> for whatever C the caller
     * infers, so a mismatch only fails later at a cast.
     */
    public <C> Class<C> getModuleClass() {
        return moduleClass;
    }

    public String getModuleName() {
        return moduleName;
    }

    public boolean isSingleton() {
        return singleton;
    }

    public static final class ModuleMetaBuilder {
        private String moduleName;
        private boolean singleton;
        private Class moduleClass;

        public ModuleMetaBuilder() {
        }



        /**
         * Each call builds a new ModuleMeta, so later setter calls on this builder never alter
         * objects already built.
         */
        public ModuleMeta build() {
            ModuleMeta ModuleMeta = new ModuleMeta();
            ModuleMeta.singleton = this.singleton;
            ModuleMeta.moduleName = this.moduleName;
            ModuleMeta.moduleClass = this.moduleClass;
            return ModuleMeta;
        }

        public ModuleMetaBuilder moduleClass(Class moduleClass) {
            this.moduleClass = moduleClass;
            return this;
        }

        public ModuleMetaBuilder moduleName(String moduleName) {
            this.moduleName = moduleName;
            return this;
        }

        public ModuleMetaBuilder singleton(boolean singleton) {
            this.singleton = singleton;
            return this;
        }
    }
}
