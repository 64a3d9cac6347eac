/*
 * Offline screen with a retry button that starts ShowVideo again and closes itself; the back key
 * only shows a hint.
 */
package com.lantelix.status;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class NoInternet extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nointernet);
        Button button = findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NoInternet.this, ShowVideo.class);
                startActivity(intent);
                // finish() takes this screen off the stack, so going back from ShowVideo does not
                // return here.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never leaves this screen; the toast points the user to
        // retry instead.
        Toast.makeText(getApplicationContext(), "Check your internet and click on retry", Toast.LENGTH_LONG).show();

    }
}
