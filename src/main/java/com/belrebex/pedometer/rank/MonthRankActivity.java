/*
 * Hosts a PedometerRankFragment in its content view, and start launches it from any Context.
 */
package com.belrebex.pedometer.rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belrebex.core.AppBaseActivity;
import com.belrebex.pedometer.R;

public class MonthRankActivity extends AppBaseActivity {

    private PedometerRankFragment rankFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, MonthRankActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_rank);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Type 2 is not 1, so the fragment builds its month-rank tabs and its back button finishes
        // this activity. A date of -1 keeps the month_rank title that branch sets.
        rankFragment = PedometerRankFragment.newInstance(2, -1);
        transaction.replace(R.id.id_content, rankFragment);
        transaction.commit();
    }

    @Override
    protected int getColor() {
        return getResources().getColor(R.color.c_dark);
    }
}
