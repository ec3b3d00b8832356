/*
 * Shows one bill, rebuilt from the extras of the launching intent, and wires its actions. It fills
 * a VoteIssue from string extras, adds one LensInfo per name in the "lenses" list, and then sets
 * the text views. It shows each link button only when its URL extra is present, and adds one lens
 * row per lens. Listeners built with this activity read the bill field. The vote, rating and
 * progress dialogs are made on demand in onCreateDialog, keyed by the id passed to showDialog.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import us.evdafen.android.evdafen.free.data.LensInfo;
import us.evdafen.android.evdafen.free.data.VoteIssue;

public class VoteBillActivity extends Activity {
    /**
     * Id for showDialog that onCreateDialog turns into the four-choice vote dialog.
     */
    static final int DIALOG_VOTE_ID = 0;
    /**
     * Id for showDialog that onCreateDialog turns into the star rating dialog.
     */
    static final int DIALOG_RATE_ID = 876;
    private TextView titleView;
    private TextView descView;
    private TextView categoryView;
    private TextView highlightsView;
    /**
     * The bill on screen; listeners made with this activity take their data from it.
     */
    VoteIssue bill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vote_bill);
        TitleBar.setTitleBar(this, getString(R.string.bill_details), R.drawable.vote_bill_nwyc);


        ////////////////////
        // Load extras.   //
        ///////////////////
        final Bundle extras = getIntent().getExtras();

        // Every field comes from the intent extras, so the launcher must supply a non-null Bundle;
        // a missing key leaves that field null.
        bill = new VoteIssue();

        bill.voteIssueId = extras.getString("voteissueid");
        bill.issueDescription = extras.getString("issuedescription");
        bill.voteYear = extras.getString("voteyear");
        bill.voteTitle = extras.getString("votetitle");
        bill.voteHighlights = extras.getString("votehighlights");
        bill.status = extras.getString("status");
        bill.foxNewsUrl = extras.getString("foxnewsurl");
        bill.category = extras.getString("category");
        bill.cnnNewsUrl = extras.getString("cnnnewsurl");
        bill.abcNewsUrl = extras.getString("abcnewsurl");
        bill.billUrl = extras.getString("billurl");
        bill.rating = extras.getString("rating");
        bill.shareLink = extras.getString("sharelink");
        bill.voteAnswer = extras.getString("voteanswer");
        
        // The "lenses" list must be present. Each name is handed, with the same extras, to
        // LensInfo.readFromBundle to fill one lens.
        ArrayList<String> tempLenses = extras.getStringArrayList("lenses");
        for (String lensname : tempLenses) {
            LensInfo tempLens = new LensInfo();
            tempLens.readFromBundle(lensname, extras);
            bill.lenses.add(tempLens);
        }



        ///////////////////
        // Setup views.  //
        ///////////////////

        // All the Finds.
        titleView = (TextView) this.findViewById(R.id.title);
        titleView.setText(bill.voteTitle);
        categoryView = (TextView) this.findViewById(R.id.category);
        descView = (TextView) this.findViewById(R.id.desc);
        highlightsView = (TextView) this.findViewById(R.id.highlights);
        // Removing carriage returns turns CRLF line breaks into plain newlines; a missing
        // highlights extra would make this call throw.
        highlightsView.setText(bill.voteHighlights.replace("\r", ""));
        categoryView.setText(bill.category);
        descView.setText(bill.issueDescription);

        ImageButton abc = (ImageButton) this.findViewById(R.id.abc);
        // A missing URL extra is null, so its button is hidden instead of getting a listener.
        if (bill.abcNewsUrl != null) {
            abc.setOnClickListener(new AbcNewsListener(this));
        }
        else {
            abc.setVisibility(View.GONE);
        }
        ImageButton fox = (ImageButton) this.findViewById(R.id.fox);
        if (bill.foxNewsUrl != null) {
            fox.setOnClickListener(new FoxNewsListener(this));
        }
        else {
            fox.setVisibility(View.GONE);
        }
        ImageButton cnn = (ImageButton) this.findViewById(R.id.cnn);
        if (bill.cnnNewsUrl != null) {
            cnn.setOnClickListener(new CnnNewsListener(this));
        }
        else {
            cnn.setVisibility(View.GONE);
        }
        Button blink = (Button) this.findViewById(R.id.blink);
        if (bill.billUrl != null) {
            blink.setOnClickListener(new BillUrlListener(this));
        }
        else {
            blink.setVisibility(View.GONE);
        }

        // vote listener
        Button voteButton = (Button) this.findViewById(R.id.vote);
        voteButton.setOnClickListener(new ShowDialogClickListener(this));

        // state tallies
        TextView state = (TextView) this.findViewById(R.id.statetallies);
        state.setOnClickListener(new StateTalliesClickListener(this));
        findViewById(R.id.comments).setOnClickListener(new BillCommentsClickListener(this));
        findViewById(R.id.share).setOnClickListener(new ShareClickListener(this));


        // Setup rating bar
        RatingBar ratingBar = (RatingBar) this.findViewById(R.id.RatingBar01);
        // An absent rating or "none" leaves the bar at its default. Otherwise the text must parse
        // as a float; for example "3.5" shows three and a half stars.
        if (bill.rating != null && !bill.rating.equals("none")) {
            ratingBar.setRating(Float.parseFloat(bill.rating));
        }
        ratingBar.setOnClickListener(new RatingDialogClickListener(this));


        ///////////////////////////////
        // Setup deets from lenses. //
        //////////////////////////////
        LayoutInflater layoutInflater = getLayoutInflater();

        LinearLayout indView = (LinearLayout) findViewById(R.id.lenses);
        // No lenses, then hide the lens list.
        if (bill.lenses.size() == 0) {
            indView.setVisibility(View.GONE);
        }
        // Else setup lenses.
        for (LensInfo lens : bill.lenses) {
            String lensUrl = lens.ownerWebsite;
            // Each lens gets its own inflated row and its own listeners, bound to that lens's
            // website and data.
            View view = layoutInflater.inflate(R.layout.lens_row, null);
            TextView nameView = (TextView) view.findViewById(R.id.lensname);
            nameView.setText("Name: " + lens.ownerName);
            Button infoView = (Button) view.findViewById(R.id.lensinfo);
            infoView.setOnClickListener(new LensInfoListener(this, lensUrl));
            Button donateView = (Button) view.findViewById(R.id.lensdonate);
            donateView.setOnClickListener(new LensContributeClickListener(this, lens));
            // No donate allowed, then disable it.
            if (!lens.donateAllowed)
                donateView.setVisibility(View.GONE);
            TextView highlightView = (TextView) view.findViewById(R.id.lenshighlight);
            // Carriage returns are stripped as in the bill highlights; lens highlights must not be
            // null.
            highlightView.setText(getString(R.string.highlights) + ": " + lens.highlights.replace("\r", ""));
            indView.addView(view);
        }
    }


    ////////////
    // Vote. //
    ///////////
    @Override
    protected Dialog onCreateDialog(int id) {
        // The Activity calls this the first time showDialog is used with a given id, so the
        // listeners set here are bound once per dialog.
        Dialog dialog;
        // One VoteButtonClickListener, holding this dialog, is shared by all four choice buttons.
        if (id == DIALOG_VOTE_ID) {
            dialog = new Dialog(this);
            dialog.setTitle("Choices");
            dialog.setContentView(R.layout.vote_dialog);
            // Add listeners for each button for dialog choices.
            VoteButtonClickListener votel = new VoteButtonClickListener(this, dialog);
            // The views are looked up as Buttons but kept as TextViews, because only
            // setOnClickListener is needed.
            TextView y = (Button) dialog.findViewById(R.id.y);
            TextView n = (Button) dialog.findViewById(R.id.n);
            TextView dc = (Button) dialog.findViewById(R.id.dc);
            TextView c = (Button) dialog.findViewById(R.id.c);
            y.setOnClickListener(votel);
            n.setOnClickListener(votel);
            dc.setOnClickListener(votel);
            c.setOnClickListener(votel);
        }
        else if (id == VoteBillActivity.DIALOG_RATE_ID) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.bill_rating));

            LayoutInflater factory = getLayoutInflater();
            View view = factory.inflate(R.layout.rating_dialog, null);
            Spinner newspin = (Spinner) view.findViewById(R.id.rater);
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.stars, R.layout.spinner_item);
            newspin.setAdapter(adapter);

            builder.setView(view);
            // Backing out of the rating dialog goes to VoteCancelListener rather than just closing
            // it.
            builder.setOnCancelListener(new VoteCancelListener(this));
            
            Button rateButton = (Button) view.findViewById(R.id.rate_button);
            // The rate button gets the spinner, so the click handler can read the chosen star
            // count.
            rateButton.setOnClickListener(new StarRatingClickListener(this, newspin));

            dialog = builder.create();
        }
        else {
            // Any id other than 0 or 876 gets a progress dialog showing the posting message.
            dialog = new ProgressDialog(this);
            ((ProgressDialog)dialog).setMessage(getString(R.string.posting));
        }

        return dialog;
    }

}
