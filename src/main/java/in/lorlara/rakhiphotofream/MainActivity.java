/*
 * Inflates activity_main and gives btnMyImages a click listener that starts MyImageViewer through
 * an explicit intent; the listener is attached after setContentView because findViewById finds
 * nothing before the layout is inflated.
 */
package in.lorlara.rakhiphotofream;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher screen; its one button opens the saved images in MyImageViewer.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btnMyImages).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MyImageViewer.class));
            }
        });
    }
}
