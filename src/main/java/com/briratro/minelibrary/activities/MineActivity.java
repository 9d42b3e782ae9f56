/*
 * Hosts one MineFragment in R.id.frame_mine and passes it a boolean that the launching intent
 * carries under MineFragment.KEY_SINGLE. bindViews reads that flag and initMain copies it into the
 * fragment's arguments, so initMain depends on bindViews having run first. Activity results are
 * handed on to the hosted fragment.
 */
package com.briratro.minelibrary.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briratro.baselibrary.base.BaseTitleActivity;
import com.briratro.minelibrary.R;
import com.briratro.minelibrary.fragments.MineFragment;

public class MineActivity extends BaseTitleActivity {
    private MineFragment mineFragment;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_mine;
    }

    /**
     * Stays true when the intent has no KEY_SINGLE extra, because getBooleanExtra is given true as
     * its default.
     */
    boolean isSingle = true;
    @Override
    protected void bindViews() {
        isSingle = getIntent().getBooleanExtra(MineFragment.KEY_SINGLE,true);
    }

    @Override
    protected void initMain() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A recreated activity gets its fragment back from the fragment manager.
        mineFragment = (MineFragment) fragmentManager.findFragmentById(R.id.frame_mine);
        if (mineFragment != null) {
            return;
        }
        // Reached only when no fragment is in the container yet; adding another on recreation
        // would stack a second fragment in frame_mine.
        mineFragment = new MineFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(MineFragment.KEY_SINGLE,isSingle);
        mineFragment.setArguments(bundle);
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        beginTransaction.add(R.id.frame_mine,mineFragment);
        beginTransaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is passed on to the fragment; this is skipped while no fragment has been
        // found or created.
        if (mineFragment != null){
            mineFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
