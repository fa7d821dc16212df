// Stand-in for cocos2d-x's Cocos2dxActivity (the game engine is not rebuilt here):
// onCreate makes the view that onCreateView() returns the activity's content view.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This stub sets the view itself as the content, so it is child 0; cocos2d-x's own
        // onCreate puts it in a FrameLayout together with an edit text.
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }
}
