package com.absrech.plan.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.absrech.R;

import unnamed.ApiConstants;
import unnamed.PlanRoffersFragment;

/**
 * The plan screen: shows PlanRoffersFragment for the type, operator and number that the recharge screen put in
 * the extras (DTH opens the DTH offers, MOBILE the mobile R-offers).
 */
public class PlanActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan);
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            Bundle args = new Bundle();
            args.putString(ApiConstants.typeKey, getString(ApiConstants.dthType.equals(extras.getString(ApiConstants.typeParamKey))
                    ? R.string.plan_dthroffer : R.string.plan_roffer));
            args.putString(ApiConstants.opCodeKey, extras.getString(ApiConstants.opCodeKey));
            args.putString(ApiConstants.opNameKey, extras.getString(ApiConstants.opNameKey));
            args.putString(ApiConstants.inputNumberType, extras.getString(ApiConstants.inputNumberType));
            PlanRoffersFragment fragment = PlanRoffersFragment.newInstance();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.plan_container, fragment).commit();
        }
    }
}
