// Stand-in for Unity's com.unity3d.player.UnityPlayerActivity (the game's host activity): a plain
// activity that hands itself to UnityRequest. It is an AppCompatActivity so the SDK can use it as
// its LifecycleOwner and show AppCompat dialogs on it.
package com.unity3d.player;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nx.tools.shell.UnityRequest;

public class UnityPlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityRequest.setActivity(this);
    }
}
