/*
 * Builds a feedback form entirely in code inside a scroll view. The form has a title row with
 * icon, headline and description, an optional email field, a four-line feedback box, a row of Bug,
 * Feature and Other radio buttons, a gray Privacy heading, and a row with a system-details
 * checkbox. Every top-level piece sits in one RelativeLayout and is placed by rules that name the
 * numeric ids of its siblings, so the ids set here and the BELOW rules together form the vertical
 * stack. Each view gets a string tag, and no view references are kept in fields.
 */
package com.pelleren;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

public class PellerenView extends ScrollView {
	
	/**
	 * Margins are in pixels, applied through LayoutParams.setMargins. Field initialisers run after
	 * the superclass constructor and before buildLayout, so the values are already 6 when the
	 * layout is built.
	 */
	int marginLeft = 6;
	int marginRight = 6;
	int marginTop = 6;
	int marginBottom = 6;
	
	public PellerenView(Context context, AttributeSet attrs) {
        super(context, attrs);        
        buildLayout(context);
    }
	public PellerenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);        
        buildLayout(context);
    }
	/**
	 * Returns fresh params on each call, since every caller adds its own rules and margins to the
	 * object.
	 */
	private static RelativeLayout.LayoutParams wrapContentParams() {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
	}
	private static RelativeLayout.LayoutParams matchWidthParams() {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
        		RelativeLayout.LayoutParams.WRAP_CONTENT);
	}
	
	/**
	 * Vertical order by id: title holder 1; email 4 below 1; feedback 5 below 4; options group 6
	 * below 5; privacy heading 7 below 6; settings holder 8 below 7. Changing an id means changing
	 * every rule that names it.
	 */
	private void buildLayout(Context context) {
        RelativeLayout.LayoutParams fillParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);        
        RelativeLayout parentLayout = new RelativeLayout(context);
        parentLayout.setLayoutParams(fillParams);
                
        RelativeLayout titleholder = new RelativeLayout(context);
        
        RelativeLayout.LayoutParams titleHolderParam = matchWidthParams();
        titleHolderParam.setMargins(marginLeft, 0, marginRight, marginBottom);
        
        titleholder.setTag("pellerenTitleHolder");
        titleholder.setLayoutParams(titleHolderParam);
        titleholder.setId(1);
        
        ImageView icon = new ImageView(context);
        RelativeLayout.LayoutParams iconParam = wrapContentParams();
        iconParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        
        icon.setTag("pellerenIcon");
        icon.setLayoutParams(iconParam);
        icon.setId(2);
        
        TextView headline = new TextView(context);
        RelativeLayout.LayoutParams headlineParam = matchWidthParams();
        headlineParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        headlineParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Icon id 2 anchors the headline to its right; with ALIGN_PARENT_RIGHT the headline
        // stretches from the icon's right edge to the parent's right edge.
        headlineParam.addRule(RelativeLayout.RIGHT_OF, 2);
        headlineParam.addRule(RelativeLayout.CENTER_VERTICAL);
        
        headline.setTextAppearance(context, android.R.style.TextAppearance_Medium);
        headline.setTag("pellerenHeadline");
        headline.setText("Feedback");
        headline.setSingleLine();
        headline.setLayoutParams(headlineParam);
        headline.setId(3);
        
        TextView description = new TextView(context);
        RelativeLayout.LayoutParams descriptionParam = matchWidthParams();
        descriptionParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The description sits below the headline (id 3) and also right of the icon, so the two
        // texts form a column beside it.
        descriptionParam.addRule(RelativeLayout.BELOW, 3);
        descriptionParam.addRule(RelativeLayout.RIGHT_OF, 2);
        descriptionParam.addRule(RelativeLayout.CENTER_VERTICAL);
        
        description.setTextAppearance(context, android.R.style.TextAppearance_Small);
        description.setTag("pellerenDescription");
        description.setEllipsize(TextUtils.TruncateAt.END);
        description.setLayoutParams(descriptionParam);
        
        titleholder.addView(icon);
        titleholder.addView(headline);
        titleholder.addView(description);
        
        RelativeLayout.LayoutParams feedbackEmailParam = matchWidthParams();
        // Margins on the email and feedback fields inset them from the sides and leave a gap below
        // each.
        feedbackEmailParam.addRule(RelativeLayout.BELOW, 1);
        feedbackEmailParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        feedbackEmailParam.setMargins(marginLeft, 0, marginRight, marginBottom);
        
        EditText feedbackEmail = new EditText(context);
        
        feedbackEmail.setTag("pellerenFeedbackEmail");
        feedbackEmail.setSingleLine();
        feedbackEmail.setHint("Email (Optional).");
        // Text input with the email variation, which asks the keyboard for an email layout.
        feedbackEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        feedbackEmail.setLayoutParams(feedbackEmailParam);
        feedbackEmail.setId(4);
        
        RelativeLayout.LayoutParams feedbackParam = matchWidthParams();        
        feedbackParam.addRule(RelativeLayout.BELOW, 4);
        feedbackParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        feedbackParam.setMargins(marginLeft, 0, marginRight, marginBottom);
        
        EditText feedbackTextEdit = new EditText(context);
        
        feedbackTextEdit.setTag("pellerenFeedback");
        feedbackTextEdit.setMaxLines(4);
        // setLines fixes the box at four lines tall, while setMaxLines stops it growing past four.
        feedbackTextEdit.setLines(4);
        feedbackTextEdit.setHint("Share your thoughts with us.");
        feedbackTextEdit.setLayoutParams(feedbackParam);
        feedbackTextEdit.setId(5);
        
        RadioGroup optionsGroup = createOptionsGroup(context);
        
        TextView privacyHeadline = new TextView(context);
        privacyHeadline.setTag("pellerenPrivacyTitle");
        privacyHeadline.setText("Privacy");
        // Padding rather than margin, so the gray background still spans the full width while the
        // text is inset.
        privacyHeadline.setPadding(marginLeft, 0, 0, 0);
        privacyHeadline.setBackgroundColor(Color.GRAY);
        
        RelativeLayout.LayoutParams privacyHeadlineParam = matchWidthParams();        
        privacyHeadlineParam.addRule(RelativeLayout.BELOW, 6);        
        
        privacyHeadline.setLayoutParams(privacyHeadlineParam);
        privacyHeadline.setId(7);        
                
        RelativeLayout systemSettingHolder = new RelativeLayout(context);
        
        RelativeLayout.LayoutParams systemSettingHolderParam = matchWidthParams();
        systemSettingHolderParam.setMargins(marginLeft, 0, marginRight, marginBottom);
        systemSettingHolderParam.addRule(RelativeLayout.BELOW, 7);
        
        systemSettingHolder.setTag("pellerenSystemSettingHolder");
        systemSettingHolder.setId(8);
        systemSettingHolder.setLayoutParams(systemSettingHolderParam);
        
        CheckBox systemSettingCheckBox = new CheckBox(context);
        // The checkbox fills the row height and hugs the right edge; id 9 is what the two texts
        // use to stay to its left.
        RelativeLayout.LayoutParams systemSettingCheckBoxParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.FILL_PARENT);
        systemSettingCheckBoxParam.addRule(RelativeLayout.CENTER_VERTICAL);
        systemSettingCheckBoxParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        systemSettingCheckBoxParam.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        
        systemSettingCheckBox.setTag("pellerenSystemcheckbox");
        systemSettingCheckBox.setLayoutParams(systemSettingCheckBoxParam);        
        systemSettingCheckBox.setId(9);
        
        TextView systemSettingDetailsHeadLine = new TextView(context);
        RelativeLayout.LayoutParams pellerenSystemDetailsParam = matchWidthParams();
        pellerenSystemDetailsParam.setMargins(0, marginTop, 0, 0);
        pellerenSystemDetailsParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        pellerenSystemDetailsParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // LEFT_OF 9 keeps the headline from running under the checkbox.
        pellerenSystemDetailsParam.addRule(RelativeLayout.LEFT_OF, 9);
        
        systemSettingDetailsHeadLine.setTextAppearance(context, android.R.style.TextAppearance_Medium);
        systemSettingDetailsHeadLine.setTag("pellerenSystemDetailsHeadline");
        systemSettingDetailsHeadLine.setText("Include System Details");
        systemSettingDetailsHeadLine.setSingleLine();
        systemSettingDetailsHeadLine.setLayoutParams(pellerenSystemDetailsParam);        
        // BELOW 10 in the description resolves among the siblings in this holder; the radio
        // buttons with ids 10 to 12 live in the options group and do not collide with it.
        systemSettingDetailsHeadLine.setId(10);
        
        TextView systemSettingDetailsDesc = new TextView(context);
        RelativeLayout.LayoutParams systemSettingDetailsDescParam = matchWidthParams();
        systemSettingDetailsDescParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        systemSettingDetailsDescParam.addRule(RelativeLayout.BELOW, 10);
        systemSettingDetailsDescParam.addRule(RelativeLayout.LEFT_OF, 9);
        
        systemSettingDetailsDesc.setTextAppearance(context, android.R.style.TextAppearance_Small);
        systemSettingDetailsDesc.setTag("pellerenSystemDetailsDesc");
        systemSettingDetailsDesc.setEllipsize(TextUtils.TruncateAt.END);
        systemSettingDetailsDesc.setText("Only for debugging.");
        // The text is exactly two lines tall and is ellipsised at the end when it is longer.
        systemSettingDetailsDesc.setLines(2);
        systemSettingDetailsDesc.setMaxLines(2);
        systemSettingDetailsDesc.setLayoutParams(systemSettingDetailsDescParam);
        
        systemSettingHolder.addView(systemSettingCheckBox);
        systemSettingHolder.addView(systemSettingDetailsHeadLine);
        systemSettingHolder.addView(systemSettingDetailsDesc);
        
        // Indices 0 to 5 match insertion order; drawing order follows them, while position on
        // screen comes from the rules.
        parentLayout.addView(titleholder, 0);
        parentLayout.addView(feedbackEmail, 1);
        parentLayout.addView(feedbackTextEdit, 2);
        parentLayout.addView(optionsGroup, 3);
        parentLayout.addView(privacyHeadline, 4);
        parentLayout.addView(systemSettingHolder, 5);
        
        // ScrollView accepts only one direct child, so the whole form goes in as the single
        // RelativeLayout.
        addView(parentLayout);
	}
	
	/**
	 * Returns a horizontal group with id 6, placed below the feedback box; its buttons are laid
	 * out left to right in list order.
	 */
	private RadioGroup createOptionsGroup(Context context) {
	
	    RadioGroup radioGroup = new RadioGroup(context);
	    
	    RelativeLayout.LayoutParams radioGroupParam = matchWidthParams();
	    radioGroupParam.addRule(RelativeLayout.BELOW, 5);
	    radioGroupParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	    
	    radioGroup.setLayoutParams(radioGroupParam);
	    radioGroup.setTag("pellerenOptionsGroup");
	    radioGroup.setOrientation(LinearLayout.HORIZONTAL);
	    
	    // These margins go on the params object already passed to setLayoutParams, so they take
	    // effect when the group is first laid out.
	    radioGroupParam.setMargins(marginLeft, 0, marginRight, 0);
	    
	    ArrayList<String> options = new ArrayList<String>();
	    options.add("Bug");
	    options.add("Feature");
	    options.add("Other");	    
	    
	    // One params object is shared by all three buttons, which works because no rules or
	    // margins are added to it.
	    RelativeLayout.LayoutParams radioButtonParam = wrapContentParams();
                
        for (int index = 0; index < options.size(); index++) {
        	
        	RadioButton optionRadioButton = new RadioButton(context);
        	String option = options.get(index);
        	
        	optionRadioButton.setText(option);        	
        	// Buttons get ids 10, 11 and 12 in list order, with tags such as "pellerenBug".
        	// RadioGroup tracks the checked button by id.
        	optionRadioButton.setId(10 + index);
        	optionRadioButton.setTag("pelleren" + option);
        	
        	radioGroup.addView(optionRadioButton, index, radioButtonParam);
        }
        
        // Id 6 must match the BELOW rule of the privacy heading.
        radioGroup.setId(6);
        return radioGroup;
	}
	
}
