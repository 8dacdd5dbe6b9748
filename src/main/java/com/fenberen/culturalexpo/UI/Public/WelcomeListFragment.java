/*
 * Shows one page of the welcome slides: the page key given to newInstance picks the background
 * image in initView, and only the "third" page reveals the next button. Pressing that button
 * brings up MainActivity with no transition animation, finishes the hosting activity and stores 3
 * under the app-version preference.
 */
package com.fenberen.culturalexpo.UI.Public;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenberen.culturalexpo.Base.BaseFragment;
import com.fenberen.culturalexpo.R;
import com.fenberen.culturalexpo.UI.MainActivity;
import com.fenberen.culturalexpo.util.PreferenceUtils;

public class WelcomeListFragment extends BaseFragment {
    @BindView(R.id.imgBackground)
    ImageView imgBackground;
    @BindView(R.id.tvNext)
    TextView tvNext;

    /**
     * Stays empty when no arguments were set, which sends initView to the default branch.
     */
    private String page = "";

    /**
     * The page key travels in the arguments, so a re-created fragment keeps it; an empty or
     * unknown key leaves the default background and the hidden button.
     */
    public static WelcomeListFragment newInstance(String page) {
        WelcomeListFragment fragment = new WelcomeListFragment();
        Bundle args = new Bundle();
        args.putString("page", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_welcome_view;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) page = getArguments().getString("page", "");
        switch (page) {
            case "first":
                imgBackground.setImageResource(R.mipmap.first);
                break;
            case "second":
                imgBackground.setImageResource(R.mipmap.second);
                break;
            case "third":
                imgBackground.setImageResource(R.mipmap.third);
                // Only the last page changes tvNext; the other pages leave it as the layout sets
                // it.
                tvNext.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tvNext)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvNext:

                Intent mainIntent = new Intent(getBaseActivity(), MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity, and
                // overridePendingTransition(0, 0) right after startActivity turns off the switch
                // animation.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
                getBaseActivity().overridePendingTransition(0, 0);
                getBaseActivity().finish();
                // finish() does not end this method, so the preference is still written after it.
                PreferenceUtils.putPreference(R.string.Pre_App_Version, 3);
                break;
            default:
                break;
        }
    }

}
