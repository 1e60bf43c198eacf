/*
 * Drives the borrowing slip screen under Robolectric and checks that its reason and amount rows
 * each open the single value input screen and show the value that screen hands back. The reason
 * row asks for text and the amount row for a number, and a cancelled return leaves the earlier
 * amount on screen.
 */
package com.fenravo.oa.ui.workcircle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fenravo.oa.R;
import com.fenravo.oa.SDApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The borrowing slip takes its reason and amount from the single value screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SDApplication.class)
public class BorrowingSlipTest {

    @Test
    public void reasonAndAmountComeBackFromTheInputScreen() {
        SendBorrowingApprovalActivity activity = Robolectric.buildActivity(SendBorrowingApprovalActivity.class)
                .setup().get();
        // setup() has already run create, start and resume, so the title is set before any click.
        assertEquals("借款单", activity.titleText.getText().toString());

        activity.findViewById(R.id.ll_reason).performClick();
        // Pops the intent the click queued, so the next pop sees only the next click's intent.
        Intent input = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendInputActivity.class.getName(), input.getComponent().getClassName());
        assertEquals(SendInputActivity.TYPE_TEXT, input.getStringExtra(SendInputActivity.EXTRA_TYPE));
        // Delivers onActivityResult for exactly this started intent, with the value under the
        // "result" key the slip reads.
        shadowOf(activity).receiveResult(input, Activity.RESULT_OK, new Intent().putExtra("result", "出差垫付"));
        assertEquals("出差垫付", ((TextView) activity.findViewById(R.id.tv_browing_reason)).getText().toString());

        activity.findViewById(R.id.ll_money).performClick();
        Intent money = shadowOf(activity).getNextStartedActivity();
        // The amount row asks for the "number" input type, unlike the reason row's TYPE_TEXT.
        assertEquals("number", money.getStringExtra(SendInputActivity.EXTRA_TYPE));
        shadowOf(activity).receiveResult(money, Activity.RESULT_OK, new Intent().putExtra("result", "1500.5"));
        assertEquals("1500.5", ((TextView) activity.findViewById(R.id.tv_browing_money)).getText().toString());

        // Backing out of the input screen keeps the value shown.
        activity.findViewById(R.id.ll_money).performClick();
        // A null data intent with RESULT_CANCELED must not clear the amount set just above.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("1500.5", ((TextView) activity.findViewById(R.id.tv_browing_money)).getText().toString());
    }
}
