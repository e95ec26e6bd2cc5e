/*
 * Bundles the arguments of the LifecycleInterface callbacks into one value object. The constructor
 * is private, so instances come only from LifecycleParameterBuilder. Each builder setter stores
 * one value and returns the builder for chaining. build() copies all eight fields into a new
 * object. Fields never set keep Java defaults: null references, zero codes and false focus.
 */
package com.q1.sdk.common.sdk;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.q1.sdk.common.config.CommonConfig;

public class LifecycleParameter
{

    /**
     * The fields match callback arguments: requestCode, resultCode and data for onActivityResult,
     * savedInstanceState for onCreate, configuration for onAppConfigurationChanged, hasFocus for
     * onWindowFocusChanged.
     */
    private CommonConfig config;


    private Application application;

    private Bundle savedInstanceState;

    private int requestCode;

    private int resultCode;

    private Configuration configuration;

    private Intent data;


    private boolean hasFocus;

    private LifecycleParameter()
    {

    }

    public Application getApplication()
    {
        return application;
    }

    public CommonConfig getConfig()
    {
        return config;
    }

    public Configuration getConfiguration()
    {
        return configuration;
    }

    public Intent getData()
    {
        return data;
    }

    public int getRequestCode()
    {
        return requestCode;
    }

    public int getResultCode()
    {
        return resultCode;
    }

    public Bundle getSavedInstanceState()
    {
        return savedInstanceState;
    }

    public boolean isHasFocus()
    {
        return hasFocus;
    }

    /**
     * Created with new LifecycleParameterBuilder(). The builder keeps its values after build(), so
     * it can be reused to make several parameters that differ in a few fields.
     */
    public static final class LifecycleParameterBuilder
    {
        private CommonConfig config;


        private Application application;

        private Bundle savedInstanceState;

        private int requestCode;

        private int resultCode;

        private Configuration configuration;

        private Intent data;


        private boolean hasFocus;

        public LifecycleParameterBuilder application(Application application)
        {
            this.application = application;
            return this;
        }

        public LifecycleParameter build()
        {
            // Each build returns a new object. The Intent, Bundle, Configuration and config
            // references are shared with the builder, not copied.
            LifecycleParameter lifecycleParameter = new LifecycleParameter();
            lifecycleParameter.config = this.config;
            lifecycleParameter.hasFocus = this.hasFocus;
            lifecycleParameter.data = this.data;
            lifecycleParameter.requestCode = this.requestCode;
            lifecycleParameter.resultCode = this.resultCode;
            lifecycleParameter.application = this.application;
            lifecycleParameter.savedInstanceState = this.savedInstanceState;
            lifecycleParameter.configuration = this.configuration;
            return lifecycleParameter;
        }

        public LifecycleParameterBuilder config(CommonConfig config)
        {
            this.config = config;
            return this;
        }

        public LifecycleParameterBuilder configuration(Configuration configuration)
        {
            this.configuration = configuration;
            return this;
        }

        public LifecycleParameterBuilder data(Intent data)
        {
            this.data = data;
            return this;
        }

        public LifecycleParameterBuilder hasFocus(boolean hasFocus)
        {
            this.hasFocus = hasFocus;
            return this;
        }

        public LifecycleParameterBuilder requestCode(int requestCode)
        {
            this.requestCode = requestCode;
            return this;
        }

        public LifecycleParameterBuilder resultCode(int resultCode)
        {
            this.resultCode = resultCode;
            return this;
        }

        public LifecycleParameterBuilder savedInstanceState(Bundle savedInstanceState)
        {
            this.savedInstanceState = savedInstanceState;
            return this;
        }
    }
}
