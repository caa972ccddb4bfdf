package com.zendeza.velrono.lx.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zendeza.velrono.lx.App;

/** Base of the customer-service web screen, which keeps its own presenter. */
public class IMBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.Companion.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.Companion.removeActivity(this);
    }
}
