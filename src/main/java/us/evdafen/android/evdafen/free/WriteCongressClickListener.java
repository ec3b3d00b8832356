/*
 * Collects the legislators checked in the checkboxes layout, along with the email, subject and
 * body fields, and hands them to SendMessageTask. Each checkbox's tag must be the legislator map
 * that LegislatorLoadTask set, whose "govtrackid" entry supplies the id. Every child of the layout
 * is cast to CheckBox, so the layout must hold only checkboxes.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import us.evdafen.android.evdafen.free.data.StringMap;

final class WriteCongressClickListener implements View.OnClickListener {
    final WriteCongressActivity activity;

    WriteCongressClickListener(WriteCongressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LinearLayout checkboxes = (LinearLayout)this.activity.findViewById(R.id.checkboxes);
        // If no box is checked, the id string stays empty and is still sent.
        String recipientIds = "";
        int childCount = checkboxes.getChildCount();

        // Comma-separated ids of the checked legislators
        for(int i = 0; i < childCount; ++i) {
            CheckBox checkBox = (CheckBox)checkboxes.getChildAt(i);
            if(checkBox.isChecked()) {
                // For boxes with ids 1, 2 and 3 where the second is unchecked, the result is
                // "1,3". With the third unchecked, it is "1,2," until the trim below removes the
                // final comma.
                recipientIds = recipientIds + ((StringMap)checkBox.getTag()).get("govtrackid");
                if(i != childCount - 1) {
                    recipientIds = recipientIds + ",";
                }
            }
        }
        // an unchecked last box leaves a trailing comma
        if(recipientIds.endsWith(",")) {
            recipientIds = recipientIds.substring(0, recipientIds.length() - 1);
        }

        EditText emailText = (EditText)this.activity.findViewById(R.id.email);
        EditText subjectText = (EditText)this.activity.findViewById(R.id.subject);
        EditText bodyText = (EditText)this.activity.findViewById(R.id.body);
        (new SendMessageTask(this.activity)).execute(new String[]{recipientIds, emailText.getText().toString(),
        subjectText.getText().toString(), bodyText.getText().toString()});
    }
}
