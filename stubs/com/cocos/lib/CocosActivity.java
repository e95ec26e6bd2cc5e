// Stand-in for the Cocos engine's CocosActivity: an Activity whose content view is the game's frame
// (contentViewId), where the engine would draw.
package com.cocos.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

public class CocosActivity extends Activity {
    protected int contentViewId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CocosHelper.init(this);
        FrameLayout gameView = new FrameLayout(this);
        contentViewId = View.generateViewId();
        gameView.setId(contentViewId);
        setContentView(gameView);
    }
}
