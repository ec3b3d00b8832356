/*
 * Talks to the vote server over HTTP and turns its replies into app state. The server handles
 * voting, accounts, comments, legislators, polls, news, videos and notifications. Most calls first
 * run loadPreferences, which fills AppState and Session.devicePin from resources and stored
 * preferences, and then build a GET URL with buildUrl or buildVoteUrl; most GET requests are
 * opened through openGzipStream. Short replies are read whole with readStream and compared,
 * ignoring case, against status words such as OK or WRONGPASS, while XML replies are walked with
 * an XmlPullParser until the closing data tag. Some parsers return their results and others write
 * into static AppState lists and maps, so parseLegislators must fill AppState.legislatorsById
 * before parseApprovalRatings can merge ratings into it.
 */
package us.evdafen.android.evdafen.free.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import us.evdafen.android.evdafen.free.R;
import us.evdafen.android.evdafen.free.data.DbAdapter;
import us.evdafen.android.evdafen.free.data.FriendComment;
import us.evdafen.android.evdafen.free.data.LegislatorApproval;
import us.evdafen.android.evdafen.free.data.LensInfo;
import us.evdafen.android.evdafen.free.data.MutableStringMap;
import us.evdafen.android.evdafen.free.data.Poll;
import us.evdafen.android.evdafen.free.data.Record;
import us.evdafen.android.evdafen.free.data.Session;
import us.evdafen.android.evdafen.free.data.StateTally;
import us.evdafen.android.evdafen.free.data.StringMap;
import us.evdafen.android.evdafen.free.data.VoteIssue;
import us.evdafen.android.evdafen.free.data.VoteRecord;

/** Client for the vote server's HTTP API and the parsing of its XML responses. */
public final class VoteApi
{
	/**
	 * Static holders for the legislator, bill approval and issue in focus; being static, they are
	 * shared by every caller in the process.
	 */
	public static StringMap currentLegislator = null;
    public static LegislatorApproval currentBillInfo = null;
    public static VoteIssue currentIssue = null;

    // Submits a user vote
    public static int submitVote(Context context, String vote, String issueId, String starRating)
    {        
        // Sends a yes, no or dont-care answer for one issue as a GET. On an OK reply it marks the
        // matching entry in AppState.issues as answered and sets AppState.voteSubmitted. Network
        // failures are swallowed, so callers read the outcome from that shared state rather than
        // from an exception.
        String urlString = null;
        int status = 0;
        
        // loadPreferences must run first because buildVoteUrl prefixes AppState.rootUrl, which
        // loadPreferences sets, and appends AppState.passwordQuery.
        loadPreferences(context);
        // Rebuilds the password fragment straight from the stored preference; with no stored
        // password, string concatenation puts the text null after the equals sign.
        AppState.passwordQuery = "&password=" + getPassword(context);

        // A missing answer is treated as Dont Care, so it is sent below as answer code 2.
        if (vote == null){
        	vote = "Dont Care";
        }
        // Answer words are matched ignoring case and mapped to server codes: 1 for Yes, 0 for No,
        // 2 for Dont Care. For example, vote "yes" on issue 42 ends the URL with
        // voteissueid=42&answer=1.
        if (vote.equalsIgnoreCase("Yes")){
        	urlString = buildVoteUrl("ProcessUserVoteBB.php?", issueId, "1");
        } else if (vote.equalsIgnoreCase("No")){
        	urlString = buildVoteUrl("ProcessUserVoteBB.php?", issueId, "0");
        } else if (vote.equalsIgnoreCase("Dont Care")){
        	urlString = buildVoteUrl("ProcessUserVoteBB.php?", issueId, "2");
        }
        
    	// The star rating is optional and is URL-encoded with the one-argument URLEncoder.encode,
    	// which uses the platform default charset.
    	if (starRating != null) {
			urlString += "&starvote=" + URLEncoder.encode(starRating);
        }

    	try
    	{
    		String result = null;
    		HttpURLConnection connection = null;

    		// Fetch the XML document from the server
            URL url = new URL(urlString);
    		// The cast fails only when the URL is not HTTP; it is rethrown as
    		// IllegalArgumentException so it escapes the IOException handler below instead of
    		// being swallowed.
    		try {    		  
    			connection = (HttpURLConnection)url.openConnection();
    		} catch (ClassCastException e) {
    			throw new IllegalArgumentException("Not an HTTP url");
    		}
    	    try {
    	        connection.setRequestMethod("GET");
    	        // A ten-second read timeout; a stalled read surfaces as an IOException, which the
    	        // outer catch swallows, so the vote simply counts as not submitted.
    	        connection.setReadTimeout(10000 /* milliseconds */);
    	        connection.connect();

    	        int responseCode = connection.getResponseCode();
    	        // Any status other than 200 becomes an IOException and is swallowed below, leaving
    	        // AppState untouched.
    	        if (responseCode != 200)
    	        	throw new IOException("HTTP response code: " + responseCode);

    	        InputStream input = connection.getInputStream();

    	        // When the server declares a length, the body is read into a buffer of exactly
    	        // that size. Otherwise, for example with chunked transfer where getContentLength
    	        // returns -1, readStream reads to the end.
    	        int contentLength = connection.getContentLength();
    	        if (contentLength > 0)
    	        {
                    int totalRead = 0;
                    int ret = 0;
                    byte[] data = new byte [contentLength];
                    // read may return fewer bytes than asked, so the loop keeps filling the
                    // remaining slice until the buffer is full or the stream ends. For length 2
                    // and a first read of 1 byte, the second call asks for 1 byte at offset 1.
                    do
                        if ((ret = input.read(data, totalRead, (contentLength - totalRead))) != -1)
                            totalRead += ret;
                    while ((totalRead != contentLength) && (ret != -1));

                    result = new String(data);
                } else
                    result = readStream(input);
                
                // Only a reply equal to OK, ignoring case, counts as success; any other text
                // leaves the issue list and the flag unchanged.
                if(result.equalsIgnoreCase("OK")){
                	ArrayList issues = AppState.issues;
                	// Linear search by issue id, compared ignoring case. Setting i to the list
                	// size ends the loop at the first match, so a duplicate id later in the list
                	// keeps its old status.
                	for(int i = 0; i < issues.size(); ++i){
                		VoteIssue iss = (VoteIssue) issues.get(i);
                		if(iss.voteIssueId.equalsIgnoreCase(issueId)){
                			iss.status = "answered";
                            i = issues.size();
                		}
                	}                	
                	
                	// This method only ever sets the flag; it never clears it.
                	AppState.voteSubmitted = true;
				}
                
            } finally
            {
            	// disconnect runs on success and whenever an IOException escapes the inner block,
            	// so the connection is released either way.
            	if (connection != null)
                    connection.disconnect();
    		}
    	} catch (IOException e)
    	{}
        return status;
    }
    
    /**
     * Uploads video data from a content Uri as a multipart POST, with title and caption in the
     * query string. Returns the last line of the server reply, or null when the data can't be
     * opened or the request fails.
     */
    public static String uploadVideo(Context context, Uri video, String title, String caption){
    	
    	// loadPreferences fills Session.devicePin and AppState.passwordQuery. passwordQuery
    	// already begins with an ampersand, so it is appended straight after the pin.
    	loadPreferences(context);
    	
    	String urlString = context.getString(R.string.root_url)+"upload/uploaduservideo.php?devicepin=" + Session.devicePin + AppState.passwordQuery +  "&brand=gg&videotitle=" + URLEncoder.encode(title) + "&videocaption=" + URLEncoder.encode(caption) + "&global=true";
    	URL url = null;
    	InputStream response = null;
    	String line =null, string = null;
    	try
        {
			// ContentResolver.openInputStream resolves the Uri through the platform, so content
			// and file Uris both work.
			InputStream f = context.getContentResolver().openInputStream(video);
             // The stream is wrapped as a part named video.3gp and posted below under the form
             // field name userfile.
             FilePart fp = new FilePart("video.3gp", f);
             
            url = new URL(urlString);
            response = MultipartClient.post(url, new Object[]{"userfile", fp});

            BufferedReader rd = new BufferedReader(new InputStreamReader(response));
            // Each line overwrites the previous one, so a multi-line reply returns its final line
            // and an empty reply returns null.
            while ((line = rd.readLine()) != null) {
                string = line;
            }
            
            response.close();
            return string;
            
        } catch (FileNotFoundException fnfe)
        {
            fnfe.printStackTrace();
        } catch (MalformedURLException mue)
        {
            mue.printStackTrace();
        } catch (IOException ioe)
        {
            ioe.printStackTrace();
        }
        
        // Reached after any caught failure, once its stack trace has been printed.
        return null;    	
    }

    public static String changeSettings(Context context, String email, String zip,
    		                            String state, String nickname)
    {
    	// Both loaders run because the URL needs Session.devicePin and AppState.passwordQuery.
    	// loadPreferences already calls loadDeviceId, so the second call only refreshes the pin.
    	loadPreferences(context);
    	loadDeviceId(context);

    	String urlString = buildUrl(context, "changesettingsbb.php", 
                                    "?devicepin=" + Session.devicePin + AppState.passwordQuery + 
                                    "&brand=gg");
    	
    	// Each setting is sent only when supplied. zip must also be non-empty; state, email and
    	// nickname are sent for any non-null value. Email and nickname are URL-encoded, while zip
    	// and state are appended as given.
    	if ((zip != null) && !zip.equals(""))
        	urlString += "&zipcode=" + zip;
    	if (state != null)
        	urlString += "&state=" + state;
    	if (email != null)
        	urlString += "&email=" + URLEncoder.encode(email);
    	if (nickname != null)
        	urlString += "&nickname=" + URLEncoder.encode(nickname);

        // Returned when the request or the read throws IOException, so callers can tell a
        // connection failure from a server-side ERROR.
        String status = "CONNECTION ERROR";
    	
        InputStream in = null;
        
    	try
        {
    		in = openGzipStream(urlString);
    		String result = readStream(in);
            
            // On OK the in-memory AppState copies are updated first, then zip, state and nickname
            // are persisted. The email goes only to AppState.userName, because no preference is
            // written for it here.
            if(result.equalsIgnoreCase("OK")){
            	status = "OK";
            	if (email != null)
            		AppState.userName = email;
            	if (zip != null)
            		AppState.zipCode = zip;
            	if (state != null)
            		AppState.stateName = state;
            	if (nickname != null)
            		AppState.nickname = nickname;
            	
            	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            	SharedPreferences.Editor editor = prefs.edit();
            	if( zip != null)
            		editor.putString("zip", zip);
            	if (state != null)
            		editor.putString("state", state);
            	if (nickname != null)
            		editor.putString("nickname", nickname);
            	// commit writes synchronously and returns after the preferences are stored, so the
            	// values are on disk before the method returns.
            	editor.commit();
            	
            		
            } else {
            	// Known server error words are returned in upper case; any other reply, such as an
            	// empty body, becomes ERROR.
            	if (result.equalsIgnoreCase("NICKNAMEEXISTS"))
            		status = "NICKNAMEEXISTS";
            	else if (result.equalsIgnoreCase("NICKNAMEFORMATERROR"))
            		status = "NICKNAMEFORMATERROR";
            	else if (result.equalsIgnoreCase("WRONGPASS"))
            		status = "WRONGPASS";
            	else if (result.equalsIgnoreCase("ERRORZIP"))
            		status = "ERRORZIP";
            	else if (result.equalsIgnoreCase("ERRORSTATE"))
            		status = "ERRORSTATE";
            	else if (result.equalsIgnoreCase("ERROREMAIL"))
            		status = "ERROREMAIL";
            	else
            		status = "ERROR";
            }
        }
        catch (ClassCastException e) {
                // The ClassCastException comes from the unchecked cast in openGzipStream when the
                // URL is not HTTP; it is rethrown unchecked so it reaches the caller instead of
                // becoming a status.
                throw new IllegalArgumentException("Not an HTTP url");
        }
        catch (IOException e) {} 
        return status;
    }

    public static String updateUserProfile(Context context, String name, String birthYear,
    		                               String genderStr, String party, String race, 
    		                               String education, String votedLast)
    {        
    	loadPreferences(context);
    	loadDeviceId(context);

    	// name, party and race are URL-encoded, so they must be non-null because URLEncoder.encode
    	// rejects null. birthYear, genderStr, education and votedLast are appended verbatim, so
    	// callers must pass values that are already safe in a query string, such as digits or
    	// short codes.
    	String urlString = buildUrl(context, "updateuserprofile.php", 
                "?devicepin=" + Session.devicePin + AppState.passwordQuery + 
                "&brand=gg&name=" + URLEncoder.encode(name) +
                "&birthyear=" + birthYear +
                "&sex=" + genderStr + 
                "&politicalparty=" + URLEncoder.encode(party) +
                "&race=" + URLEncoder.encode(race) + 
                "&education=" + education + 
                "&votedlast=" + votedLast);

        String status = "ERROR";
        InputStream in = null;
        
    	try{
    		in = openGzipStream(urlString);
    		String result = readStream(in);
            in.close();
            
            // The server's text is returned as it came unless it equals OK in any casing, which is
            // normalized to OK; an IOException leaves the default ERROR.
            status = result;
            if(result.equalsIgnoreCase("OK")){
            	status = "OK";
            }
        }
        catch (ClassCastException e) {
                throw new IllegalArgumentException("Not an HTTP url");
        }
        catch (IOException e) {} 
        return status;
    }

    public static String postComment(Context context, String repId, String voteIssueId, String comment, boolean isGlobal)
    {         
    	// Loaded for AppState.passwordQuery, which is appended to the form body below.
    	loadPreferences(context);
        
        String encodedRepId = null;
        String encodedIssueId = null;
        
        // Null ids stay null rather than being encoded, because URLEncoder.encode cannot take
        // null.
        if (repId != null)
            encodedRepId = URLEncoder.encode(repId);
            
        if (voteIssueId != null)
            encodedIssueId = URLEncoder.encode(voteIssueId);
        	
    	String encodedComment = URLEncoder.encode(comment);
        String devicePin = Session.getValue();
        String poststr = null;
        
        // The target is chosen by which id is null. A null voteIssueId posts against repid and a
        // null repId posts against billid; if both are null, the billid branch runs second and
        // wins.
        if (voteIssueId == null) {
            poststr = "repid=" + encodedRepId + "&brand=gg&comment=" + encodedComment + "&devicepin=" + devicePin + AppState.passwordQuery;
        }
        if (repId == null) {
            poststr = "billid=" + encodedIssueId + "&brand=gg&comment=" + encodedComment + "&devicepin=" + devicePin + AppState.passwordQuery;
        }
        
        // The scope flag is always appended, either as global=true or as global=false.
        if (isGlobal)
            poststr += "&global=true";
        else if (!isGlobal)
            poststr += "&global=false";
        
        // Comments go to a fixed address on a separate host, not to the root URL resource used by
        // buildUrl.
        String urlString = "http://commentserver.example/updatemobilecomment.php";
        InputStream is = null;
        OutputStream os = null;
        HttpURLConnection connection = null;

        try {
            URL url = new URL(urlString);

            try {    		  
                connection = (HttpURLConnection)url.openConnection();
            } catch (ClassCastException e) {
                throw new IllegalArgumentException("Not an HTTP URL");
            }

            connection.setRequestMethod("POST");
            connection.setReadTimeout(10000 /* milliseconds */);
            // setDoOutput must be set before getOutputStream so the connection accepts the form
            // body; setDoInput lets the reply be read afterwards.
            connection.setDoOutput(true);
            connection.setDoInput(true);

            // Fixed header values sent with every comment post; Content-Type marks the body as
            // form-encoded so the fields are read as ordinary form parameters.
            connection.setRequestProperty("If-Modified-Since", "29 Oct 1999 19:43:31 GMT");
            connection.setRequestProperty("User-Agent", "Profile/MIDP-2.0 Configuration/CLDC-1.0");
            connection.setRequestProperty("Content-Language", "en-US");
            connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");

            // The body is fully written and flushed before getResponseCode, which completes the
            // request and waits for the status line.
            os = connection.getOutputStream();
            os.write(poststr.getBytes());
            os.flush();
            
            // A 200 reply with a declared length is read in full and compared to OK. A 200 reply
            // without Content-Length, where getContentLength returns -1, skips the read and falls
            // through to the final return of null.
            int responseCode = connection.getResponseCode();
            if (responseCode == 200)
            {
                is = connection.getInputStream();
                int totalRead = 0;
                int ret = 0;

                int contentLength = connection.getContentLength();
                if (contentLength > 0)
                {
                    byte[] data = new byte [contentLength];
                    do
                        if ((ret = is.read(data, totalRead, (contentLength - totalRead))) != -1)
                            totalRead += ret;
                    while ((totalRead != contentLength) && (ret != -1));

                    if (new String(data).equalsIgnoreCase("OK"))
                    {
                    	return "OK";
                    }
                    else
                    {
                        // Any other body yields this user-facing message rather than a status
                        // word, so callers can check for OK and otherwise show the text.
                        return "Error Sending Comment Please try again later...";
                    }
                }
            } else {
                // A status other than 200 is turned into IOException so the handler below returns
                // null.
                throw new IOException("HTTP response code: " + responseCode);
            }
        } catch ( ClassCastException e ) {
            throw new IllegalArgumentException("Not an HTTP URL");
        } catch (IOException e) {
            return null;
        } finally {
            // The streams are closed and the connection released on every path, including the
            // early returns inside try; a failure while closing is ignored.
            try
            {
                if (is != null)
                    is.close();
                if (os != null)
                    os.close();
                if (connection != null)
                    connection.disconnect();
            }
            catch ( IOException ex )
            {}
        }
        return null;
    }

    public static String ignoreUserComment(Context context, String commentId, boolean isRep, boolean isBill)
    {         
    	loadPreferences(context);
    	
        String urlString = buildUrl(context, "ignoreusercomments.php", 
        				"?devicepin=" + Session.devicePin + "&brand=gg" + AppState.passwordQuery);

        // commentid is appended unencoded, so it must already be URL-safe. If isRep and isBill are
        // both true, commenttype appears twice in the query.
        if (commentId != null)
            urlString += "&commentid=" + commentId;
        if (isRep)
            urlString += "&commenttype=rep";
        if (isBill)
            urlString += "&commenttype=bill";
        
        String result;
        InputStream in = null;

        try
        {
            in = openGzipStream(urlString);
            result = readStream(in);
            // The recognized replies OK, IGNOREEXISTS, WRONGPASS and ERROR are returned in upper
            // case; anything else, or an IOException, falls through to ERROR.
            if (result.equalsIgnoreCase("OK"))
                return "OK";
            else if(result.equalsIgnoreCase("IGNOREEXISTS"))
                return "IGNOREEXISTS";
            else if(result.equalsIgnoreCase("WRONGPASS"))
                return "WRONGPASS";
			else if(result.equalsIgnoreCase("ERROR"))
				return "ERROR";

        } catch (ClassCastException e)
        {
                throw new IllegalArgumentException("Not an HTTP url");
        } catch (IOException e)
        {
        } 
        return "ERROR"; 
    }

    public static String registerUser(Context context, Record data){
    	String email, repId, password, confirmPass;
        email = data.getAddress();
        repId = data.getRepId();
        // Password and confirmation are URL-encoded once here. That encoded form is what is sent,
        // saved to preferences and placed in AppState.passwordQuery, so later URLs carry it
        // without encoding it again.
        password = URLEncoder.encode(data.getPassword());
        confirmPass = URLEncoder.encode(data.getConfirmPassword());
        
    	// Only the device id is loaded; AppState is not refreshed from preferences before this
    	// request.
    	loadDeviceId(context);
    	
        // The registration endpoint comes from its own string resource, R.string.reg_url, not from
        // the root URL used by buildUrl.
        String urlString = context.getString(R.string.reg_url) +
        					"?devicepin=" + Session.devicePin +
                            "&rep_id=" + URLEncoder.encode(repId) +
                            "&password=" + password +
                            "&confirmpass=" + confirmPass + 
                            "&email=" + URLEncoder.encode(email) +
                            "&brand=gg";
        String result = null;
        InputStream in = null;
        try{
        	in = openGzipStream(urlString);
            result = readStream(in);
            
            // On OK the credentials go to DbAdapter and to default preferences under password,
            // user and repId. AppState.passwordQuery is then set so the requests that follow
            // registration carry the new password.
            if(result.equalsIgnoreCase("OK")){
             	DbAdapter.saveCredentials(context, email, password);
            	
            	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);    	
            	
            	DbAdapter.saveCredentials(context, email, password);
            	
            	SharedPreferences.Editor editor = prefs.edit();
            	editor.putString("password", password);
            	editor.putString("user",  email);
            	editor.putString("repId",  repId);
            	editor.commit();
            	
            	AppState.passwordQuery = new String("&password=" + password);
            	return "OK";
            } else {
            	// ERRORVERIFYNUM is folded into ERRORVERIFY, so callers handle a single
            	// verification case; an unrecognized reply drops out of the chain and returns
            	// ERROR below.
            	if(result.equalsIgnoreCase("ERROR"))
            		return "ERROR";
            	else if(result.equalsIgnoreCase("WRONGPASS"))
            		return "WRONGPASS";
            	else if(result.equalsIgnoreCase("ERRORVERIFY"))
            		return "ERRORVERIFY";
            	else if(result.equalsIgnoreCase("ERRORVERIFYNUM"))
            		return "ERRORVERIFY";
            	else if (result.equalsIgnoreCase("PASSWORD_MISMATCH"))
            		return "PASSWORD_MISMATCH";
            	else if (result.equalsIgnoreCase("REGISTER_NS"))
            		return "REGISTER_NS";
            	else if (result.equalsIgnoreCase("USEREXISTS"))
            		return "USEREXISTS";
            }
        } catch (ClassCastException e) {
                throw new IllegalArgumentException("Not an HTTP url");
        } catch (IOException e) {} 
        return "ERROR";


    }
    
    /**
     * Reads the whole reply as text with the platform default charset and joins the lines without
     * separators, so a body of OK plus a trailing newline still equals OK. It closes both the
     * reader and the source stream, so callers must not read that stream again.
     */
    private static String readStream(InputStream in){
    	BufferedReader reader = new BufferedReader(new InputStreamReader(in));
    	StringBuilder sb = new StringBuilder();
    	
    	String line = null;
    	try {
			while ((line = reader.readLine()) != null) {
			    sb.append(line);
			}
			reader.close ();
			in.close ();
		} catch (IOException e) {
			e.printStackTrace();
			return sb.toString();
		}
    	return sb.toString();
    	
    }
    
    private static String buildPhotoUrl(String repId){
    	
    	// The id is inserted unencoded as the file name, with a .jpg suffix, after a fixed photo
    	// path on the app server.
    	String urlString = "http://appserver.example/photos/" + repId + ".jpg";

    	return urlString;
    }
    
    // Takes parameters to append to the URL served by the API
    private static String buildVoteUrl(String filename, String issueId, String answer)
    {
    	// Returns AppState.rootUrl + filename + query and adds no question mark itself, so
    	// filename must end with one. For ("ProcessUserVoteBB.php?", "42", "1") the query is
    	// devicepin=<pin>&brand=gg, then the password fragment, then &voteissueid=42&answer=1.
    	String urlString = new String();
    	String imeiString = new String();
    	// The pin comes from Session.getValue and is URL-encoded here, unlike the
    	// Session.devicePin values that buildUrl callers insert as they are.
    	String devicePin = Session.getValue();
    	
    	// A null passwordQuery just omits the password fragment; otherwise the fragment, which
    	// starts with an ampersand, follows the brand parameter.
    	if (AppState.passwordQuery == null){
        	urlString += "devicepin=" + URLEncoder.encode(devicePin) + "&brand=gg";
        } else {
        	urlString += "devicepin=" + URLEncoder.encode(devicePin) + "&brand=gg" + AppState.passwordQuery;
        }
    	// A null issueId or answer leaves that parameter out, which is how sendLegislatorMessage
    	// builds a URL carrying only the pin, brand and password.
    	if (issueId != null){
    		urlString += "&voteissueid=" + issueId;
    	}
    	if (answer != null){
    		urlString += "&answer="+ answer;
    	}
    	// AppState.rootUrl must already have been set, normally by loadPreferences, because it is
    	// read here and not loaded.
    	urlString = AppState.rootUrl + filename + urlString;
    	
    	return urlString;	
    }

    
    public static HashMap fetchPushData(Context context, String id, boolean isPushId) {
    	XmlPullParser parser = null;
    	
        loadPreferences(context);
        loadDeviceId(context);

        String urlString;
        // isPushId picks which parameter the same endpoint receives: pushid for a push message,
        // streamid otherwise. The id is appended unencoded.
        if (isPushId)
        	urlString = buildUrl(context, "downloadpushid.php", "?brand=gg&devicepin=" + Session.devicePin + 
        			 AppState.passwordQuery + "&pushid=" + id);
        else
        	urlString = buildUrl(context, "downloadpushid.php", "?brand=gg&devicepin=" + Session.devicePin + 
           			 AppState.passwordQuery + "&streamid=" + id);
    	
    	try
    	{
    		InputStream input = null;
    		// The result is flat: each element except the PushMessage and data wrappers maps its
    		// tag name to its text. A repeated tag keeps only its last value.
    		HashMap<String, String> data = new HashMap<String, String>();
            
            // Fetch the XML document from the server
    		input = openGzipStream(urlString);
            
            // Load XML document for parsing
            parser = XmlPullParserFactory.newInstance().newPullParser();
            // The body is decoded as UTF-8 whatever the HTTP headers say.
            parser.setInput(input, "UTF-8");
            
            boolean done = false;
            // The loop ends only at the closing data tag. Values are read with nextText, which
            // requires text-only elements and leaves the parser on the element's end tag.
            while (!done)
            {
            	int type = parser.next();
            	
            	if (type == XmlPullParser.START_TAG)
            	{
            		String tagName = parser.getName();
            		
        			if (tagName.equals("PushMessage"))
            			{}
            		else if (tagName.equals("data"))
            			{}
            		else
            			data.put(tagName, parser.nextText());
            	}
            	else if (type == XmlPullParser.END_TAG)
            	{
            		if (parser.getName().equals("data"))
            			done = true;
            	}
            }
            
            // The stream is closed only on the success path; when parsing throws, the exception is
            // printed and null is returned.
            input.close();
            return data;
            
    	} catch (IOException e) {
        	e.printStackTrace();
        	
        } catch (XmlPullParserException e) {
        	e.printStackTrace();
        	
        }
    	    	
        return null;
    }

    /**
     * Collects the children of one Story element into a tag-to-text map. It starts just after the
     * Story start tag that the caller's loop has read and stops at the matching end tag, so the
     * caller resumes after that story. Each child must hold only text, and a repeated tag keeps
     * its last value.
     */
    private static HashMap parseStory(XmlPullParser parser) throws IOException, XmlPullParserException {

    	HashMap<String, String> data = new HashMap<String, String>();
        boolean done = false;
        while (!done)
        {
        	int type = parser.next();
        	
        	if (type == XmlPullParser.START_TAG)
        	{
        		String tagName = parser.getName();
        		data.put(tagName, parser.nextText());
        	}
        	else if (type == XmlPullParser.END_TAG)
        	{
        		if (parser.getName().equals("Story"))
        			done = true;
        	}
        }
        return data;
    }

    /**
     * Logs a fixed info message under tag A. fetchVoteInfo and fetchApprovalRatings call it on
     * IOException, so those failures leave a trace in the log without reaching the caller.
     */
    private static void logFailure()
    {
        // something bad happened
    	Log.i("A", "SOMETING BAD HAPPENED");
    }
    
    /**
     * Sets Session.devicePin, the identifier that request URLs carry as devicepin.
     */
    public static void loadDeviceId(Context ctx){
    	TelephonyManager tel = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
    	// On API level 11 and later, a null telephony device id falls back to the Settings.Secure
    	// ANDROID_ID. Below level 11 the telephony value is used even when it is null.
    	if (Build.VERSION.SDK_INT >= 11 && tel.getDeviceId() == null)
        	Session.devicePin = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
		else
            Session.devicePin = tel.getDeviceId();
    }
    
    public static void fetchRepVotingRecord(Context context, String repId)
    {    	
    	loadPreferences(context);
        
    	// repId is appended unencoded, so it must already be URL-safe.
    	String urlString = buildUrl(context, "downloadrepvotingrecord.php", 
                "?devicepin=" + Session.devicePin + AppState.passwordQuery + "&repid=" + repId + 
                "&brand=gg");

        // The URL is logged with the password fragment cut out.
        Log.i("A", urlString.replace(AppState.passwordQuery, ""));
        
        InputStream in = null;
        try
        {
            in = openGzipStream(urlString);
            // Results land in AppState.issueVoteInfos instead of being returned. If the request
            // fails the previous list stays; if parsing fails midway the list holds the records
            // read so far.
            parseIssueVotes(in);
        } catch (ClassCastException e)
        {
                throw new IllegalArgumentException("Not an HTTP url");
        } catch (IOException e)
        {
        } 
    }
    
    public static void fetchVoteInfo(Context context, String answeredPage, String unansweredPage, String billType, String searchString, String customVoteXML, String lensCode)
    {    	
    	loadPreferences(context);
        loadDeviceId(context);

        // answeredPage and unansweredPage page the answered and unanswered issues separately.
        // billType and searchString go out as billprogress and sortby, and every value is appended
        // unencoded.
        String urlString = buildUrl(context, "downloadvoteinfo.php", 
                "?brand=gg&devicepin=" +  Session.devicePin + 
                AppState.passwordQuery + "&answeredpagenum=" + answeredPage + 
                "&unansweredpagenum=" + unansweredPage + "&billprogress=" + billType + "&sortby=" + searchString);
        
        // None is the placeholder lens code that fetchLensFilters puts first in its list, so
        // choosing it means no lens filter; null is treated the same way.
        if (lensCode != null && !lensCode.equals("None"))
        	urlString += "&lenscode=" + lensCode;
        
        // customVoteXML must not be null, since equals is called on it; the value None leaves the
        // category parameter out.
        if (!customVoteXML.equals("None"))
    		urlString += "&category=" + customVoteXML;
        
        InputStream in = null;
        try
        {
            in = openGzipStream(urlString);
            // parseIssues replaces AppState.issues only after the whole reply has parsed, so a bad
            // reply keeps the previous issues.
            parseIssues(in);
            in.close();
        } catch (ClassCastException e)
        {
                throw new IllegalArgumentException("Not an HTTP url");
        } catch (IOException e)
        {
                logFailure();
        } 
    }

	/**
	 * Makes sure a photo file named after each govtrackid exists in app-private storage. It covers
	 * the current legislator and every entry in the list, downloading photos that are missing or
	 * can't be decoded. Nothing is returned; later code reads the files back with openFileInput.
	 */
	public static void cacheLegislatorPhotos(Context context, MutableStringMap currentLegislator, ArrayList<StringMap> legislators) {
		// One connection variable is reused for every download, and each download's finally block
		// disconnects it.
		HttpURLConnection connection = null;

		// The current legislator is skipped entirely when it is null or has no govtrackid.
		if (currentLegislator != null && currentLegislator.get("govtrackid") != null) {
			String photoUrl; 
			InputStream in;
			Bitmap bitmap;

			photoUrl = buildPhotoUrl(currentLegislator.get("govtrackid"));
			
			// A cache file that is missing throws and sets bitmap to null. A file that can't be
			// decoded also gives null, because decodeStream returns null for undecodable data.
			// Either case triggers a fresh download.
			try {
				InputStream cached = context.openFileInput(currentLegislator.get("govtrackid")+".png");
				bitmap = BitmapFactory.decodeStream(cached);
				cached.close();
			} catch (IOException e) { bitmap = null; }
			
			try {
				if ((bitmap == null)) {
                    URL url = new URL(photoUrl);
    				try {    		  
                        connection = (HttpURLConnection)url.openConnection();
    				} catch (ClassCastException e) {
    					throw new IllegalArgumentException("Not an HTTP url");
    				}
                    // gzip is requested by hand, so decompression below depends on the reply's
                    // Content-Encoding header.
                    connection.addRequestProperty("Accept-Encoding", "gzip");
                    connection.setRequestMethod("GET");
                    connection.setReadTimeout(10000 /* milliseconds */);
                    connection.connect();
                    
                    int responseCode = connection.getResponseCode();
                    if (responseCode != 200)
    		        	throw new IOException("HTTP response code: " + responseCode);
                    
    		        final int BUFFER_SIZE = 1024;
                    String encoding = connection.getHeaderField("Content-Encoding");
                    boolean gzip = (encoding != null) && encoding.equals("gzip");

                    if (gzip)
                        in = new GZIPInputStream(connection.getInputStream()); 
                    else
    		            in = connection.getInputStream();

    				int contentLength = connection.getContentLength();
    		        // Only replies with a declared positive length are saved. With no length
    		        // nothing is written, and for the current legislator no placeholder is stored,
    		        // so the next call tries again.
    		        if (contentLength > 0)
    		        {
                        // Cache in file
    		        	OutputStream out = null;
    		        	try
    		        	{
    		        		in = new BufferedInputStream(in);
    		        		// MODE_PRIVATE replaces any existing file of that name in the app's
    		        		// private directory.
    		        		out = context.openFileOutput(currentLegislator.get("govtrackid")+".png", Context.MODE_PRIVATE);
    		        		byte[] buf = new byte[BUFFER_SIZE];
    		        		int len;

    		        		while ((len = in.read(buf, 0, BUFFER_SIZE)) != -1) {
    		        			out.write(buf, 0, len);
    		        		}
    		        	} finally {
    		        		if (in != null) try { in.close(); } catch (IOException e) {}
    		        		if (out != null) try { out.close(); } catch (IOException e) {}
    		        	}
    		        }
                } else {
                	// The decoded bitmap only proved the cache is usable, so its pixel memory is
                	// released at once.
                	bitmap.recycle();
                }
			} catch (ClassCastException e) {
				throw new IllegalArgumentException("Not an HTTP url");
			} catch (IOException e) {} 
			finally {
				if (connection != null)
                    connection.disconnect();
			}
		}

		// Each legislator is handled on its own: an I/O failure on one is caught inside the loop
		// and the loop moves on to the next.
		if (legislators != null) {
			for (StringMap legislator : legislators) {

				Bitmap bm;
				try{
					// The same govtrackid names the cache file and the photo URL, so two entries
					// with the same id share one file.
					InputStream cached = context.openFileInput(legislator.get("govtrackid")+".png");
					bm = BitmapFactory.decodeStream(cached);
					cached.close();
				}catch (IOException e){
					bm = null;
				}

				if (bm == null)
				{
					String photoUrl = buildPhotoUrl(legislator.get("govtrackid"));

					try {
						URL url = new URL(photoUrl);
	    				try {    		  
	                        connection = (HttpURLConnection)url.openConnection();
	    				} catch (ClassCastException e) {
	    					throw new IllegalArgumentException("Not an HTTP url");
	    				}
	                    connection.addRequestProperty("Accept-Encoding", "gzip");
	                    connection.setRequestMethod("GET");
	                    connection.setReadTimeout(10000 /* milliseconds */);
	                    connection.connect();
	                    
	                    int responseCode = connection.getResponseCode();
	                    if (responseCode != 200)
	    		        	throw new IOException("HTTP response code: " + responseCode);
	                    
	    		        final int BUFFER_SIZE = 1024;
	                    String encoding = connection.getHeaderField("Content-Encoding");
	                    boolean gzip = (encoding != null) && encoding.equals("gzip");

	                    InputStream in;
	                    if (gzip)
	                        in = new GZIPInputStream(connection.getInputStream()); 
	                    else
	    		            in = connection.getInputStream();

	    				int contentLength = connection.getContentLength();
	    		        // As for the current legislator, a reply without a positive Content-Length
	    		        // writes nothing; with no exception, no placeholder is stored either.
	    		        if (contentLength > 0)
	    		        {
	                        // Cache in file
	    		        	OutputStream out = null;
	    		        	try
	    		        	{
	    		        		in = new BufferedInputStream(in);
	    		        		out = context.openFileOutput(legislator.get("govtrackid")+".png", Context.MODE_PRIVATE);
	    		        		byte[] buf = new byte[BUFFER_SIZE];
	    		        		int len;

	    		        		while ((len = in.read(buf, 0, buf.length)) != -1) {
	    		        			out.write(buf, 0, len);
	    		        		}
	    		        	} finally {
	    		        		if (in != null) try { in.close(); } catch (IOException e) {}
	    		        		if (out != null) try { out.close(); } catch (IOException e) {}
	    		        	}
	    		        }
					} catch (ClassCastException e) {
						throw new IllegalArgumentException("Not an HTTP url");
					} catch (IOException e) {
						// Download failed: cache the placeholder photo instead
						BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.unknown);
						Bitmap unknownPhoto = drawable.getBitmap();
		    			
		    			try {
							OutputStream placeholder = context.openFileOutput(legislator.get("govtrackid")+".png", Context.MODE_PRIVATE);
							unknownPhoto.compress(Bitmap.CompressFormat.PNG, 100, placeholder);
							placeholder.close();
						} catch (IOException e2) {
							e2.printStackTrace();
						}
					} 
					finally {
						if (connection != null)
		                    connection.disconnect();
					}
				} else {
					// Same as for the current legislator: the test decode is released once it has
					// shown the cache is valid.
					bm.recycle();
				}
			}
		}
	}
	
	/**
	 * Posts a message to the legislators listed in repListString. Returns true only when the body
	 * equals OK ignoring case; any failure or other reply returns false, including a 200 reply
	 * without Content-Length.
	 */
	public static boolean sendLegislatorMessage(String repListString, String email, String subject, String content)
    {
        String urlString = null;
        HttpURLConnection connection = null;
        InputStream is = null;
        OutputStream os = null;
        
        // The id list, email, subject and content are URL-encoded. The value from Session.getValue
        // and AppState.passwordQuery are appended as they stand, and both must already be set
        // because this method loads no preferences.
        String poststr = "govtrackids=" + URLEncoder.encode(repListString) + "&brand=gg&email=" + URLEncoder.encode(email) + "&messagesubject=" + URLEncoder.encode(subject) + "&messagecontent=" + URLEncoder.encode(content) + "&devicepin="+Session.getValue() + AppState.passwordQuery;
        
        // With null issue and answer, buildVoteUrl yields AppState.rootUrl,
        // writelegislatorsbb.php? and the pin, brand and password. The pin and password therefore
        // travel in both the query string and the body.
        urlString = buildVoteUrl("writelegislatorsbb.php?", null, null);

        try {
            URL url = new URL(urlString);

            try {    		  
                connection = (HttpURLConnection)url.openConnection();
            } catch (ClassCastException e) {
                    throw new IllegalArgumentException("Not an HTTP URL");
            }
            
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");                
            connection.setReadTimeout(10000 /* milliseconds */);
            connection.setRequestProperty("If-Modified-Since", "29 Oct 1999 19:43:31 GMT");
            connection.setRequestProperty("User-Agent", "Profile/MIDP-2.0 Configuration/CLDC-1.0");
            connection.setRequestProperty("Content-Language", "en-US");
            connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");

            os = connection.getOutputStream();
            os.write(poststr.getBytes());
            os.flush();
            
            // getResponseCode sends the written body and waits for the status. A status other than
            // 200 becomes an IOException, which is printed and turns into false.
            int responseCode = connection.getResponseCode();
            if (responseCode == 200)
            {
                is = connection.getInputStream();
                int totalRead = 0;
                int ret = 0;

                int contentLength = connection.getContentLength();
                if (contentLength > 0)
                {
                    byte[] data = new byte [contentLength];
                    do
                        if ((ret = is.read(data, totalRead, (contentLength - totalRead))) != -1)
                            totalRead += ret;
                    while ((totalRead != contentLength) && (ret != -1));

                    // The body is decoded and compared in one step, so any extra text or
                    // whitespace around OK gives false.
                    return new String(data).equalsIgnoreCase("OK");
                }
            } else {
                throw new IOException("HTTP response code: " + responseCode);
            }
        } catch ( ClassCastException e ) {
                throw new IllegalArgumentException("Not an HTTP URL");
        } catch (IOException e)
        {
        	e.printStackTrace();
        } finally {
            try
            {
                if (is != null)
                    is.close();
                if (os != null)
                    os.close();
                if (connection != null)
                    connection.disconnect();
            }
            catch ( IOException ex )
            {}
        }
        return false;
    }

    public static boolean updateTrueApproval(Context context, String repID, String answer)
    {
    	loadPreferences(context);
        
        // answer and repID are appended unencoded. The reply is read whole, and only OK, ignoring
        // case, gives true.
        String urlString = buildUrl(context, "updatetrueapprovalbb.php", 
                "?devicepin=" + Session.devicePin + AppState.passwordQuery + "&brand=gg" + "&answer=" + answer + "&repid=" + repID);
        
        InputStream in = null;
        try
        {
            in = openGzipStream(urlString);
            String res = readStream(in);
            in.close();
            if (res.equalsIgnoreCase("OK"))
            	return true;
            else
            	return false;
        } catch (ClassCastException e)
        {
                throw new IllegalArgumentException("Not an HTTP url");
        } catch (IOException e)
        {
        	e.printStackTrace();
        } 
    	return false;
    }
    
    // Opens a GET request, un-gzipping the response when the server sends it compressed
    private static InputStream openGzipStream(String urlString) throws IOException
    {
        // Returns the open reply body of a GET on urlString. The caller owns the stream and must
        // close it; the HttpURLConnection itself is not disconnected here.
        InputStream in = null;
        HttpURLConnection connection = null;

        // Fetch the XML document from the server
        URL url = new URL(urlString);
        // The unchecked cast throws ClassCastException for a URL that is not HTTP; callers catch
        // it and rethrow IllegalArgumentException.
        connection = (HttpURLConnection)url.openConnection();

        // Because Accept-Encoding is set by hand, the platform's transparent gzip handling is not
        // used, and the body is unwrapped below when the server says it is compressed.
        connection.addRequestProperty("Accept-Encoding", "gzip");
        connection.setRequestMethod("GET");
        connection.setReadTimeout(10000 /* milliseconds */);
        connection.connect();
        	
        int responseCode = connection.getResponseCode();
        // A status other than 200 surfaces as IOException, which every caller treats as a failed
        // request.
        if (responseCode != 200)
        	throw new IOException("HTTP response code: " + responseCode);

        String encoding = connection.getHeaderField("Content-Encoding");
        // Only the exact lowercase value gzip triggers unwrapping; any other encoding, or none,
        // passes the raw stream through.
        boolean gzip = (encoding != null) && encoding.equals("gzip");

        if (gzip){
        	in = new GZIPInputStream(connection.getInputStream()); 
        }
        else{
        	in = connection.getInputStream();    
        }

        return in;
    }
    
    public static String login(Context context, String vvEmail, String vvPass){
    	
    	loadDeviceId(context);
    	SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    	// Zip and state are restored from preferences before the request, so AppState has them
    	// whether or not the login succeeds.
    	AppState.zipCode = defaultPrefs.getString("zip", null);
    	AppState.stateName = defaultPrefs.getString("state", null);
   
    	// The password goes into the URL exactly as typed. The same raw string is saved and reused
    	// in AppState.passwordQuery below, so later requests send it in the same form.
    	String urlString = buildUrl(context, "authenticate.php", 
                "?devicepin=" + Session.devicePin + "&brand=gg" + "&email=" + URLEncoder.encode(vvEmail) + "&password=" + vvPass);
        // The URL is logged with the password fragment removed.
        Log.i("A", urlString.replace("&password=" + vvPass, ""));
        
        String status = "ERROR";
        InputStream in = null;
    	try
        {
    		in = openGzipStream(urlString);
            String result = readStream(in);
            Log.i("A", result);
            
            // On OK the raw credentials are saved through DbAdapter and in preferences under
            // password and user. AppState.passwordQuery is then rebuilt so the next requests
            // authenticate with them.
            if (result.equalsIgnoreCase("OK")){
            	
            	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);    	
            	
            	DbAdapter.saveCredentials(context, vvEmail, vvPass);
            	
            	SharedPreferences.Editor editor = prefs.edit();
            	editor.putString("password", vvPass);
            	editor.putString("user",  vvEmail);
            	editor.commit();
            	
            	AppState.passwordQuery = new String("&password=");
            	AppState.passwordQuery += vvPass;
            	
            	status = "OK";
            } else {
            	// ERROR and WRONGPASS are reported as such; any other reply, or an IOException,
            	// leaves the default ERROR.
            	if (result.equalsIgnoreCase("ERROR"))
            		status = "ERROR";
            	else if(result.equalsIgnoreCase("WRONGPASS"))
            		status = "WRONGPASS";
            }
        }
        catch (ClassCastException e) {
                throw new IllegalArgumentException("Not an HTTP url");
        }
        catch (IOException e) {} finally{
        	// This close matters when a failure happens before readStream runs; on the normal path
        	// readStream has already closed the stream.
        	if (in != null) {
        		try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        	}
        }
        return status;
    }
    
    public static String addCustomIssue(Context context, String voteYear, String billType, String searchString)
    {    	
    	loadPreferences(context);
        loadDeviceId(context);

        
        // billType is lower-cased, so it must not be null. voteYear and searchString are appended
        // unencoded as sessionnumber and billnumber.
        String url = buildUrl(context, "addcustomissuemobile.php", 
                "?brand=gg&devicepin=" + Session.devicePin + AppState.passwordQuery + "&sessionnumber=" + voteYear + 
                "&billtype=" + billType.toLowerCase() + "&billnumber=" + searchString);
                
        String str = null;
        InputStream in = null;
        
        try
        { 
        	in = openGzipStream(url);
        	str = readStream(in);
        					
        	// The reply is returned unchanged whatever it says, so callers compare it against OK
        	// and the ERROR words themselves; null means the request failed.
        	if (str.equalsIgnoreCase("OK")){
        	} else if(str.equalsIgnoreCase("ERRORALREADYGLOBAL")){
			} else if(str.equalsIgnoreCase("ERRORNOSUCHBILL")){
			} else if(str.equalsIgnoreCase("ERRORALREADYGLOBAL")){
			} else if(str.equalsIgnoreCase("ERROR")){
			} else if(str.equalsIgnoreCase("WRONGPASS")){
			} else if(str.equalsIgnoreCase("ERRORALREADYADDED")){
			}	
        } catch (ClassCastException e)
        	{
        		throw new IllegalArgumentException("Not an HTTP url");
        	}
        catch (IOException e)
        {
        	str = null;
        } 
        
        return str;
    }

    public static String flagComment(Context context, String commentId, boolean isRep, boolean isBill)
    {
    	loadPreferences(context);

    	// The query is built here instead of with buildUrl: the pin comes from Session.getValue
    	// and the root from AppState.rootUrl, which loadPreferences has just set.
    	String devicePin = Session.getValue();
    	String queryString;

    	if (AppState.passwordQuery == null){
    		queryString = "devicepin=" + devicePin + "&brand=gg";
    	} else {
    		queryString = "devicepin=" + devicePin + "&brand=gg" + AppState.passwordQuery;
    	}
        // commentid is appended unencoded; setting both isRep and isBill adds commenttype twice.
        if (commentId != null)
            queryString += "&commentid=" + commentId;
        if (isRep)
            queryString += "&commenttype=rep";
        if (isBill)
            queryString += "&commenttype=bill";

        String urlString = AppState.rootUrl + "flagcomment.php?" + queryString;

        String result = null;
        HttpURLConnection connection = null;
        try
        {
            URL url = new URL(urlString);
            try {
                connection = (HttpURLConnection)url.openConnection();
            } catch (ClassCastException e) {
                throw new IllegalArgumentException("Not an HTTP url");
            }

            // getResponseCode opens the connection implicitly, so no connect call is needed. No
            // gzip is requested here, so the body is read raw.
            int responseCode = connection.getResponseCode();
            if (responseCode != 200)
                throw new IOException("HTTP response code: " + responseCode);

            InputStream input = connection.getInputStream();

            int contentLength = connection.getContentLength();
            if (contentLength > 0)
            {
                int totalRead = 0;
                int ret = 0;
                byte[] data = new byte [contentLength];
                do
                    if ((ret = input.read(data, totalRead, (contentLength - totalRead))) != -1)
                        totalRead += ret;
                while ((totalRead != contentLength) && (ret != -1));

                result = new String(data);
            } else
                result = readStream(input);

            // The known replies OK, FLAGEXISTS, WRONGPASS and ERROR are returned in upper case;
            // anything else, or a failed request, ends at the final ERROR.
            if (result.equalsIgnoreCase("OK"))
                return "OK";
            else if (result.equalsIgnoreCase("FLAGEXISTS"))
                return "FLAGEXISTS";
            else if (result.equalsIgnoreCase("WRONGPASS"))
                return "WRONGPASS";
            else if (result.equalsIgnoreCase("ERROR"))
                return "ERROR";
        } catch (IOException e)
        {
        } finally
        {
            if (connection != null)
                connection.disconnect();
        }
        return "ERROR";
    }

    public static String registerNsUser(Context context, Record data){
    	String email, repId, password, confirmPass, zip, state, firstName, lastName;
        email = data.getAddress();
        repId = data.getRepId();
        password = URLEncoder.encode(data.getPassword());
        confirmPass = URLEncoder.encode(data.getConfirmPassword());
        // zip and state are URL-encoded below and so must be non-null, while firstName and
        // lastName are optional and sent only when present.
        zip = data.getZip();
        state = data.getState();
        firstName = data.getFirstName();
        lastName = data.getLastName();

    	loadDeviceId(context);

        // The endpoint comes from its own string resource, R.string.reg_ns_url. Like registerUser,
        // it sends the URL-encoded password and confirmation.
        String urlString = context.getString(R.string.reg_ns_url) +
        					"?devicepin=" + Session.devicePin +
                            "&rep_id=" + URLEncoder.encode(repId) +
                            "&password=" + password +
                            "&confirmpass=" + confirmPass +
                            "&email=" + URLEncoder.encode(email) +
                            "&zipcode=" + URLEncoder.encode(zip) +
                            "&state=" + URLEncoder.encode(state) +
                            "&brand=gg";
        if (firstName != null)
        	urlString += "&firstname=" + URLEncoder.encode(firstName);
        if (lastName != null)
        	urlString += "&lastname=" + URLEncoder.encode(lastName);

        String result = null;
        InputStream in = null;
        try{
        	in = openGzipStream(urlString);
            result = readStream(in);

            // Success handling matches registerUser: the encoded password is saved through
            // DbAdapter and in preferences, then set in AppState.passwordQuery.
            if(result.equalsIgnoreCase("OK")){
             	DbAdapter.saveCredentials(context, email, password);

            	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

            	DbAdapter.saveCredentials(context, email, password);

            	SharedPreferences.Editor editor = prefs.edit();
            	editor.putString("password", password);
            	editor.putString("user",  email);
            	editor.putString("repId",  repId);
            	editor.commit();

            	AppState.passwordQuery = new String("&password=" + password);
            	return "OK";
            } else {
            	// Besides the codes registerUser knows, this endpoint can answer with field
            	// validation messages. Those are returned in the exact casing listed here, and any
            	// other reply becomes ERROR.
            	if(result.equalsIgnoreCase("ERROR"))
            		return "ERROR";
            	else if(result.equalsIgnoreCase("WRONGPASS"))
            		return "WRONGPASS";
            	else if(result.equalsIgnoreCase("ERRORVERIFY"))
            		return "ERRORVERIFY";
            	else if(result.equalsIgnoreCase("ERRORVERIFYNUM"))
            		return "ERRORVERIFY";
            	else if (result.equalsIgnoreCase("PASSWORD_MISMATCH"))
            		return "PASSWORD_MISMATCH";
            	else if (result.equalsIgnoreCase("REGISTER_NS"))
            		return "REGISTER_NS";
            	else if (result.equalsIgnoreCase("USEREXISTS"))
            		return "USEREXISTS";
            	else if (result.equalsIgnoreCase("ERROR: STATE IS EMPTY"))
            		return "ERROR: STATE IS EMPTY";
            	else if (result.equalsIgnoreCase("ERROR: EMAIL IS EMPTY"))
            		return "ERROR: EMAIL IS EMPTY";
            	else if (result.equalsIgnoreCase("ERROR: INVALID ZIP"))
            		return "ERROR: INVALID ZIP";
            	else if (result.equalsIgnoreCase("EMAIL FORMAT ERROR"))
            		return "EMAIL FORMAT ERROR";
            	else if (result.equalsIgnoreCase("ERROR: INVALID ZIP"))
            		return "ERROR: INVALID ZIP";
            }
        } catch (ClassCastException e) {
                throw new IllegalArgumentException("Not an HTTP url");
        } catch (IOException e) {}
        return "ERROR";
    }


    public static ArrayList getLegislators(Context context) {
    	// Session.devicePin and AppState.passwordQuery are used as they stand, since this method
    	// loads no preferences; it should run after a call that has loaded them.
    	String urlString = buildUrl(context, "downloadrepinfo.php", 
                "?devicepin=" + Session.devicePin + 
                "&brand=gg" + AppState.passwordQuery);
    	
    	InputStream in = null;
        ArrayList legislators = null;
    	try
        {        	
            in = openGzipStream(urlString);
            // Besides returning the list, parseLegislators rebuilds AppState.legislatorsById,
            // which fetchApprovalRatings later merges into.
            legislators = parseLegislators(in);
            in.close();
        } catch (ClassCastException e) {
                throw new IllegalArgumentException("Not an HTTP url");
        } catch (IOException e)
        {
                e.printStackTrace();
        } 

        return legislators;        
    }
    
    public static ArrayList fetchCustomPolls(Context context, String repId, String byAge, String byGender, String byEducation, String byReligion, String byRace) {
    	XmlPullParser parser = null;
    	
        loadPreferences(context);
        loadDeviceId(context);
    	
        // Filter values are appended unencoded under the parameter names shown: repId as pollid
        // and byReligion as party.
        String urlString = buildUrl(context, "downloadcustompolls.php", "?brand=gg&devicepin=" + Session.devicePin + AppState.passwordQuery + "&pollid=" + repId + "&party=" + byReligion + "&age=" + byAge + "&sex=" + byGender + "&race=" + byRace + "&education=" + byEducation);
    	
    	try
    	{
    		InputStream input = null;
    		ArrayList<Poll> polls = null;
    		
            // Fetch the XML document from the server
    		input = openGzipStream(urlString);
            
            // Load XML document for parsing
    		parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(input, "UTF-8");
            
            polls = new ArrayList<Poll>();
            
            // The loop stops at the closing data tag. Reaching the end of the document first
            // raises XmlPullParserException, because next keeps returning END_DOCUMENT and the
            // loop would otherwise never end; the catch turns that into null.
            boolean done = false;
            while (!done)
            {
            	int type = parser.next();
            	if (type == XmlPullParser.START_TAG)
            	{
            		String tagName = parser.getName();
            		
            		if (tagName.equals("Polls"))
                    {
                		// Poll.parse reads one poll from the parser at each Polls element, and the
                		// polls are collected in document order.
                		Poll p = Poll.parse(parser);
                        polls.add(p);
                    }
            	}
            	else if (type == XmlPullParser.END_TAG)
            	{
            		if (parser.getName().equals("data"))
            			done = true;
            	}
            	else if (type == XmlPullParser.END_DOCUMENT)
            		throw new XmlPullParserException("Unexpected end of document");
            }

            input.close();
            return polls;
            
    	} catch (IOException e) {
        	e.printStackTrace();
        	
        } catch (XmlPullParserException e) {
        	e.printStackTrace();
        	
        }
        
        return null;
    }

    /**
     * Same approach as parseStory, for one LiveEvent element. Children become tag-to-text entries
     * until the matching end tag, and a repeated tag keeps its last value.
     */
    private static HashMap parseLiveEvent(XmlPullParser parser) throws IOException, XmlPullParserException {

    	HashMap<String, String> data = new HashMap<String, String>();
        boolean done = false;
        while (!done)
        {
        	int type = parser.next();
        	
        	if (type == XmlPullParser.START_TAG)
        	{
        		String tagName = parser.getName();
        		data.put(tagName, parser.nextText());
        	}
        	else if (type == XmlPullParser.END_TAG)
        	{
        		if (parser.getName().equals("LiveEvent"))
        			done = true;
        	}
        }
        return data;
    }

    // Parses a single representative's info
    private static MutableStringMap parseRepInfo(InputStream in)
    {
    	// Keeps only the six known fields from the reply; other tags are skipped, and a tag that
    	// is missing is simply absent from the map.
    	MutableStringMap repInfo = new MutableStringMap();
    	
    	try
        {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, "utf-8");

            boolean done = false;
            String tempApprovalRating;
            while (!done)
            {
            	int type = parser.next();
                if (type == XmlPullParser.START_TAG)
                {
                	String tagName = parser.getName();
                	
                	if (tagName.equals("govtrackid"))
                        repInfo.put("govtrackid", parser.nextText());
                	else if (tagName.equals("approvepercent")){
                		// A value longer than four characters is cut to its first five: 52.34567
                		// becomes 52.34, while 9.5 is kept whole.
                		tempApprovalRating = parser.nextText();
    					if (tempApprovalRating.length() > 4){
    						repInfo.put("approvepercent", tempApprovalRating.substring(0, 5));
    					} else {
    						repInfo.put("approvepercent", tempApprovalRating);
    					}
                	} else if (tagName.equals("totalapprovevotes"))
                		repInfo.put("totalapprovevotes", parser.nextText());
                	else if (tagName.equals("uservote"))
                		repInfo.put("uservote", parser.nextText());
                	else if (tagName.equals("twitterid"))
                		repInfo.put("twitterid", parser.nextText());
                	else if (tagName.equals("imagehashmedpx"))
                		repInfo.put("imagehashmedpx", parser.nextText());
                }
                else if (type == XmlPullParser.END_TAG)
                {
                	if (parser.getName().equals("data"))
                        done = true;
                }
            }

        }
        catch (Exception e)
        {
            // Any failure is printed and the fields read so far are returned, so callers get a map
            // that may be partial, never null.
            e.printStackTrace();
        }
    	
        return repInfo;
    }
    
    public static void fetchRepComments(Context context, String govTrackId){
    	
    	loadPreferences(context);
        
        // AppState.pageNum selects which page of comments is requested, and govTrackId is sent
        // unencoded as repid.
        String urlString = buildUrl(context, "downloadfriendrepcomments.php", 
                "?devicepin=" + Session.devicePin + "&brand=gg" + "&password=" + AppState.passwordQuery + "&repid=" + govTrackId + "&pagenum=" + AppState.pageNum);
        
        // commentScope selects global or local comments; any other scope value sends no global
        // parameter.
        if (AppState.commentScope == AppState.SCOPE_GLOBAL)
            urlString += "&global=true";
        else if (AppState.commentScope == AppState.SCOPE_LOCAL)
            urlString += "&global=false";
        		
        InputStream in = null;
        try
        {
            in = openGzipStream(urlString);
            // parseRepComments installs a new AppState.userComments holding only this page.
            parseRepComments(in);
        } catch (ClassCastException e)
        {
                throw new IllegalArgumentException("Not an HTTP url");
        } catch (IOException e)
        {}
    }
    
    public static ArrayList fetchPolls(Context context, String customPoll, String answeredPage, String unansweredPage) {
    	XmlPullParser parser = null;
    	
        loadPreferences(context);
        loadDeviceId(context);

        // Answered and unanswered polls are paged separately, with the page numbers appended
        // unencoded.
        String urlString = buildUrl(context, "downloadcustompolls.php", "?brand=gg&devicepin=" +  Session.devicePin + AppState.passwordQuery + "&answeredpagenum=" + answeredPage + "&unansweredpagenum=" + unansweredPage);
        // customPoll is sent as the lens code and skipped for None or null, the same convention
        // fetchVoteInfo uses.
        if (customPoll != null && !customPoll.equals("None"))
            urlString += "&lenscode=" + customPoll;

    	try
    	{
    		InputStream input = null;
    		ArrayList<Poll> polls = null;
    		
            // Fetch the XML document from the server
    		input = openGzipStream(urlString);
            
            // Load XML document for parsing
    		parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(input, "UTF-8");
            
            polls = new ArrayList<Poll>();
            
            // As in fetchCustomPolls, an early end of document is turned into
            // XmlPullParserException, so the method returns null instead of a partial list.
            boolean done = false;
            while (!done)
            {
            	int type = parser.next();
            	if (type == XmlPullParser.START_TAG)
            	{
            		String tagName = parser.getName();
            		
            		if (tagName.equals("Polls"))
                    {
                		Poll p = Poll.parse(parser);
                        polls.add(p);
                    }
            	}
            	else if (type == XmlPullParser.END_TAG)
            	{
            		if (parser.getName().equals("data"))
            			done = true;
            	}
            	else if (type == XmlPullParser.END_DOCUMENT)
            		throw new XmlPullParserException("Unexpected end of document");
            }

            input.close();
            return polls;
            
    	} catch (IOException e) {
        	e.printStackTrace();
        	
        } catch (XmlPullParserException e) {
        	e.printStackTrace();
        	
        }
        
        return null;   	
    }
    
    public static MutableStringMap fetchPresidentInfo(Context context)
    {
        loadPreferences(context);

        // The president's details come back in the same shape as a single legislator, so
        // parseRepInfo reads them.
        String urlString = buildUrl(context, "downloadpresidentinfo.php", 
                                    "?devicepin=" + Session.devicePin + "&brand=gg" + AppState.passwordQuery);
        
        MutableStringMap result = null;
        InputStream in = null;
        try
        {
            in = openGzipStream(urlString);
            // parseRepInfo never returns null, so result is null only when the request itself
            // failed.
            result = parseRepInfo(in);
            in.close();
        } catch (ClassCastException e)
        {
                throw new IllegalArgumentException("Not an HTTP url");
        } catch (IOException e)
        {
                e.printStackTrace();
        } 

        return result;        
    }
    
    public static void fetchBillComments(Context context, String billId){

        loadPreferences(context);	
    	
    	// The reply is parsed straight into AppState.userComments; failures are silent and leave
    	// that list as it was.
    	String urlString = buildUrl(context, "downloadfriendbillcomments.php", 
                "?devicepin=" + Session.devicePin + "&brand=gg" + AppState.passwordQuery + "&voteissueid=" + billId + "&pagenum=" + AppState.pageNum);
        
        if (AppState.commentScope == AppState.SCOPE_GLOBAL)
            urlString += "&global=true";
        else if (AppState.commentScope == AppState.SCOPE_LOCAL)
            urlString += "&global=false";
        		
        InputStream in = null;
        try
        {
            in = openGzipStream(urlString);
            // parseBillComments appends to the existing AppState.userComments instead of starting
            // a new list like parseRepComments does.
            parseBillComments(in);
        } catch (ClassCastException e)
        {
                throw new IllegalArgumentException("Not an HTTP url");
        } catch (IOException e)
        {}
    }

    private static void parseApprovalRatings(InputStream in)
    {    	
    	try
        {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, "utf-8");
            
            // Each RepApproval element starts a fresh map. When the element closes, its fields are
            // merged into the legislator with the same govtrackid.
            HashMap<String, String> approvalRating = null;
            String tempApprovalRating;
            boolean done = false;
            while (!done)
            {
            	int type = parser.next();
                if (type == XmlPullParser.START_TAG)
                {
                	String tagName = parser.getName();
                	
                	if (tagName.equals("RepApproval"))
                        approvalRating = new HashMap<String, String>();
                	else if (tagName.equals("percent")){
                		// The same five-character cut as in parseRepInfo is applied to percent.
                		tempApprovalRating = parser.nextText();
    					if (tempApprovalRating.length() > 4){
    						approvalRating.put("percent", tempApprovalRating.substring(0, 5));
    					} else {
    						approvalRating.put("percent", tempApprovalRating);
    					}
                	} else if (tagName.equals("approvecount"))
                		approvalRating.put("approvecount", parser.nextText());
                	else if (tagName.equals("govtrackid"))
                		approvalRating.put("govtrackid", parser.nextText());
                	else if (tagName.equals("uservote"))
                		approvalRating.put("uservote", parser.nextText());
                }
                else if (type == XmlPullParser.END_TAG)
                {
                	// Ratings whose govtrackid is not in AppState.legislatorsById are dropped, so
                	// getLegislators must run first for anything to merge. putAll overwrites
                	// fields of the same name, such as uservote.
                	if (parser.getName().equals("RepApproval")){
                		if (approvalRating != null)
                		{
                			String govtrackid = (String) approvalRating.get("govtrackid");
                			StringMap legislator = (StringMap) AppState.legislatorsById.get(govtrackid);
                			if (legislator != null)
                				legislator.map.putAll(approvalRating);
                		}
                	}
                	else if (parser.getName().equals("data"))
                        done = true;
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static boolean changeLensSubscription(Context context, String lensCode, String action) {
    	loadPreferences(context);
        
        // lensCode is URL-encoded but action is sent unencoded as requesttype; only an OK reply
        // gives true.
        String urlString = buildUrl(context, "changelenssubscription.php", 
                "?devicepin=" + Session.devicePin + AppState.passwordQuery + "&brand=gg" + "&lenscode=" + URLEncoder.encode(lensCode) + "&requesttype=" + action);
        
        String str = null;
        InputStream in = null;
        
        try
        {           
            in = openGzipStream(urlString);
            str = readStream(in);
            in.close();
            if (str.equalsIgnoreCase("OK"))
            	return true;
        } catch (ClassCastException e) {
                throw new IllegalArgumentException("Not an HTTP url");
        } catch (IOException e) {
        }
		return false;
    }
    
    private static String buildUrl(Context context, String filename, String queryString) {
    	// No separator is added, so queryString must start with a question mark. For
    	// ("followuser.php", "?devicepin=7") the result is the root URL resource followed by
    	// followuser.php?devicepin=7.
    	return context.getString(R.string.root_url) + filename + queryString;
    }
    
    public static String processPollVote(Context context, String vote, String pollNum, String starRating)
    {          
    	loadPreferences(context);
        loadDeviceId(context);
        
        // As in submitVote, the password fragment is rebuilt from the stored preference,
        // overriding what loadPreferences set.
        AppState.passwordQuery = "&password=" + getPassword(context);
    	
        if (vote == null)
        	vote = "Dont Care";
        
        // Unlike submitVote, the answer text itself is sent rather than a numeric code, and a null
        // vote is sent as Dont Care.
        String urlString = buildUrl(context, "ProcessUserPollVote.php", 
                "?devicepin=" + Session.devicePin + AppState.passwordQuery + "&brand=gg" + "&pollid=" + pollNum + "&answer=" + vote);
        
    	if (starRating != null)
    		urlString += "&starvote=" + URLEncoder.encode(starRating);

        InputStream in = null;
        
        try
        {
            in = openGzipStream(urlString);
            String result = readStream(in);
            in.close();

            // Replies are matched ignoring case and returned as OK, ERROR or WRONGPASS; anything
            // else, or an IOException, becomes ERROR.
            if(result.equalsIgnoreCase("OK")){
            	return "OK";
            } else{
            	if(result.equalsIgnoreCase("error"))
            		return "ERROR";
            	else if(result.equalsIgnoreCase("wrongpass"))
            		return "WRONGPASS";
            }

        } catch (ClassCastException e)
        {
                throw new IllegalArgumentException("Not an HTTP url");
        } catch (IOException e)
        {}
            
        
        return "ERROR";
    }
    
    public static void fetchApprovalRatings(Context context) {
        // No preferences are loaded, so the current Session.devicePin and AppState.passwordQuery
        // are used as they stand.
        String urlString = buildUrl(context, "downloadapprovalratings.php", 
                "?devicepin=" + Session.devicePin + "&brand=gg" + AppState.passwordQuery);
       
        InputStream in = null;
    	try
        {
            in = openGzipStream(urlString);
            // The ratings are merged into the maps from getLegislators instead of being returned;
            // an IOException is logged through logFailure.
            parseApprovalRatings(in);            
            in.close();
        } catch (ClassCastException e)
        {
            throw new IllegalArgumentException("Not an HTTP url");
        } catch (IOException e)
        {
            logFailure();
        }
    }

    public static void fetchStateVoteTallies(Context context, String voteIssueId) {

    	loadPreferences(context);

        // voteIssueId is appended unencoded; the parsed tallies replace AppState.stateTallies.
        String urlString = buildUrl(context, "downloadstatevotetallies.php", 
                "?devicepin=" + Session.devicePin + AppState.passwordQuery + "&voteissueid=" + voteIssueId + "&brand=gg");
        		
        InputStream in = null;
        try
        {
            in = openGzipStream(urlString);
            parseVoteTallies(in);
        } catch (ClassCastException e)
        {
                throw new IllegalArgumentException("Not an HTTP url");
        } catch (IOException e)
        {}

    }

    private static void parseRepComments(InputStream in)
    {
    	// A new list is installed before parsing, so comments from earlier pages or legislators
    	// are dropped.
    	AppState.userComments = new ArrayList<>();
    	FriendComment comment = null;

    	try
        {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, "utf-8");
            boolean done = false;
            while (!done)
            {
            	int type = parser.next();
                if (type == XmlPullParser.START_TAG)
                {
                	String tagName = parser.getName();

                	// Fields must arrive in this order: a UserComment start, then commentid,
                	// username and date, and comment last. The object is added when comment is
                	// read. A field before any UserComment hits a null reference, which ends
                	// parsing through the catch.
                	if (tagName.equals("UserComment"))
                        comment = new FriendComment();
                	else if (tagName.equals("commentid"))
                		comment.commentId = parser.nextText();
                	else if (tagName.equals("username"))
                		comment.username = parser.nextText();
                	else if (tagName.equals("date"))
                		comment.date = parser.nextText();
                	else if (tagName.equals("comment"))
                	{
                		comment.comment = parser.nextText();
                		AppState.userComments.add(comment);
                	}
                }
                else if (type == XmlPullParser.END_TAG)
                {
                	if (parser.getName().equals("data"))
                        done = true;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static String getUserName(Context context)
    {
    	// Returns the value saved under user by login or registration, or null when none is
    	// stored.
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    	return prefs.getString("user", null);
    }
    
    public static ArrayList fetchLensInfo(Context context, String type) {
    	XmlPullParser parser = null;
    	
        loadPreferences(context);
        loadDeviceId(context);

        // type is appended unencoded; each LensInfo element in the reply is parsed into one list
        // entry.
        String urlString = buildUrl(context, "downloadlensinfo.php", 
                "?brand=gg&devicepin=" + Session.devicePin + AppState.passwordQuery + "&type=" + type);
        		
    	try
    	{
    		InputStream input = null;
    		ArrayList<LensInfo> lenses = null;
    		
            // Fetch the XML document from the server
    		input = openGzipStream(urlString);            

            // Load XML document for parsing
    		parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(input, "UTF-8");
            
            lenses = new ArrayList<LensInfo>();
            
            boolean done = false;
            while (!done)
            {
            	// Named type2 because the parameter is already called type, and Java does not
            	// allow a local variable to reuse a parameter's name.
            	int type2 = parser.next();
            	if (type2 == XmlPullParser.START_TAG)
            	{
            		String tagName = parser.getName();
            		
            		if (tagName.equals("LensInfo"))
                    {
                		// LensInfo.parse reads one lens entry starting at the current LensInfo
                		// tag.
                		LensInfo l = LensInfo.parse(parser);
                        lenses.add(l);
                    }
            	}
            	else if (type2 == XmlPullParser.END_TAG)
            	{
            		if (parser.getName().equals("data"))
            			done = true;
            	}
            	else if (type2 == XmlPullParser.END_DOCUMENT)
            		throw new XmlPullParserException("Unexpected end of document");
            }

            input.close();
            return lenses;
            
    	} catch (IOException e) {
        	e.printStackTrace();
        	
        } catch (XmlPullParserException e) {
        	e.printStackTrace();
        	
        }
        
        return null;
    }

    private static void parseVoteTallies(InputStream in)
    {    	
    	try
        {
    		// A new list is installed before parsing, so tallies from an earlier issue are dropped
    		// even if this parse fails.
    		AppState.stateTallies = new ArrayList<StateTally>();
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, "utf-8");
            
            StateTally tally = null;
            boolean done = false;
            while (!done)
            {
            	int type = parser.next();
                if (type == XmlPullParser.START_TAG)
                {
                	String tagName = parser.getName();
                	
                	// A VoteTallies element starts a new tally, and numnovotes must come last
                	// because reading it adds the tally to the list.
                	if (tagName.equals("VoteTallies"))
                        tally = new StateTally();
                	else if (tagName.equals("state"))
                        tally.state = parser.nextText();
                	else if (tagName.equals("numyesvotes"))
                        tally.yesVotes = parser.nextText();
                	else if (tagName.equals("numnovotes"))
                	{
                        tally.noVotes = parser.nextText();
                        AppState.stateTallies.add(tally);
                    }
                }
                else if (type == XmlPullParser.END_TAG)
                {
                	if (parser.getName().equals("data"))
                        done = true;
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static String getPassword(Context context)
    {
    	// Returns the value saved under password, or null when none is stored. Login saves the raw
    	// text and registration saves the URL-encoded form.
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    	return prefs.getString("password", null);
    }
    
    public static void fetchNews(Context context, String postId) {

    	loadPreferences(context);
        loadDeviceId(context);
        String urlString = buildUrl(context, "downloadnews.php", 
                "?devicepin=" + Session.devicePin + "&" + AppState.passwordQuery + "&brand=gg&&postid=" + postId);
        
        InputStream in = null;
        try
        {
            in = openGzipStream(urlString);
        } catch (IOException e)
        {
        	e.printStackTrace();
        }
    	  
    }

    private static void parseBillComments(InputStream in)
    {
    	// Same field order rules as parseRepComments; the difference is that matches are appended
    	// to whatever AppState.userComments already holds.
    	FriendComment comment = null;	
    	
    	try
        {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, "utf-8");
            boolean done = false;
            while (!done)
            {
            	int type = parser.next();
                if (type == XmlPullParser.START_TAG)
                {
                	String tagName = parser.getName();
                	
                	if (tagName.equals("UserComment"))
                        comment = new FriendComment();
                	else if (tagName.equals("commentid"))
                		comment.commentId = parser.nextText();
                	else if (tagName.equals("username"))
                		comment.username = parser.nextText();
                	else if (tagName.equals("date"))
                		comment.date = parser.nextText();
                	else if (tagName.equals("comment"))
                	{
                		comment.comment = parser.nextText();
                		// AppState.userComments must already exist, because this method never
                		// creates it; if it is null, the failure is caught and printed and parsing
                		// stops.
                		AppState.userComments.add(comment);
                	}
                }
                else if (type == XmlPullParser.END_TAG)
                {
                	if (parser.getName().equals("data"))
                        done = true;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static ArrayList fetchYoutubeNews(Context context, String pageNum) {
        loadPreferences(context);
        
        // pageNum is appended unencoded; the URL is logged with the password fragment removed.
        String urlString = buildUrl(context, "downloadyoutubevideonews.php", 
                "?brand=gg&devicepin=" + Session.devicePin + AppState.passwordQuery + "&pagenum=" + pageNum);

        Log.i("A", urlString.replace(AppState.passwordQuery, ""));

    	try
    	{
    		InputStream input = null;
    		ArrayList<HashMap> liveEvents = null;
    		
            // Fetch the XML document from the server
    		input = openGzipStream(urlString);
            
            // Load XML document for parsing
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(input, "UTF-8");
            
            liveEvents = new ArrayList<HashMap>();
            
            boolean done = false;
            while (!done)
            {
            	int type = parser.next();
            	if (type == XmlPullParser.START_TAG)
            	{
            		String tagName = parser.getName();
            		
            		// Each Story element becomes one tag-to-text map from parseStory, kept in
            		// document order.
            		if (tagName.equals("Story"))
                    {
            			HashMap p = parseStory(parser);
                        liveEvents.add(p);
                    }
            	}
            	else if (type == XmlPullParser.END_TAG)
            	{
            		if (parser.getName().equals("data"))
            			done = true;
            	}
            }

            return liveEvents;
            
    	} catch (IOException e) {
        	e.printStackTrace();
        	
        } catch (XmlPullParserException e) {
        	e.printStackTrace();
        	
        }
        
        return null;
    }
    
    public static void loadPreferences(Context ctx){
    	
        // Refreshes AppState and Session from resources and preferences, so a call after login or
        // a settings change picks up the new values.
        AppState.rootUrl = ctx.getString(R.string.root_url);
        loadDeviceId(ctx);
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

        AppState.zipCode = prefs.getString("zip", null);
        AppState.stateName = prefs.getString("state", null);
        
        AppState.userName = getUserName(ctx);
        AppState.nickname = prefs.getString("nickname",  null);
        
        // With no stored password, string concatenation yields the text null here; fetchBillTitles
        // checks for it to skip its download.
        AppState.passwordQuery = "&password=" + getPassword(ctx);
    }
    
    private static void parseIssueVotes(InputStream in)
    {    	
    	try
        {
            // A new list is installed before parsing, so the previous representative's records are
            // dropped.
            AppState.issueVoteInfos = new ArrayList<VoteRecord>();
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, "utf-8");
            
            VoteRecord voteInfo = null;
            boolean done = false;
            while (!done)
            {
            	int type = parser.next();
                if (type == XmlPullParser.START_TAG)
                {
                	String tagName = parser.getName();

                	// An IssueVoteInfo element starts a new record, its votetitle and votecast
                	// children fill it, and the record is added when the element closes.
                	if (tagName.equals("IssueVoteInfo"))
                        voteInfo = new VoteRecord();
        			else if (tagName.equals("votetitle"))
                        voteInfo.voteTitle = parser.nextText();
        			else if (tagName.equals("votecast"))
                        voteInfo.voteCast = parser.nextText();
                }
                else if (type == XmlPullParser.END_TAG)
                {
                	// Adding on the end tag means a record is stored even if one of its two fields
                	// is missing.
                	if (parser.getName().equals("data"))
                        done = true;
                	else if (parser.getName().equals("IssueVoteInfo"))
                		AppState.issueVoteInfos.add(voteInfo);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public static SharedPreferences getPreferences(Context ctx) {    	
    	return PreferenceManager.getDefaultSharedPreferences(ctx);
    }
    
    public static ArrayList fetchUserVideos(Context context, String pageNum) {
    	loadPreferences(context);
        
        // pageNum is appended unencoded; each Story element in the reply becomes one map in the
        // returned list.
        String urlString = buildUrl(context, "downloaduservideos.php", 
                "?brand=gg" + 
                "&devicepin=" + Session.devicePin + 
                AppState.passwordQuery + "&pagenum=" + pageNum);
    	
        try
    	{
    		InputStream input = null;
    		ArrayList<HashMap> users = null;
    		
            // Fetch the XML document from the server
    		input = openGzipStream(urlString);
            
            // Load XML document for parsing
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(input, "UTF-8");
            
            users = new ArrayList<HashMap>();
            
            boolean done = false;
            while (!done)
            {
            	int type = parser.next();
            	if (type == XmlPullParser.START_TAG)
            	{
            		String tagName = parser.getName();
            		
            		if (tagName.equals("Story"))
                    {
                		HashMap p = parseStory(parser);
                        users.add(p);
                    }
            	}
            	else if (type == XmlPullParser.END_TAG)
            	{
            		if (parser.getName().equals("data"))
            			done = true;
            	}
            }

            return users;
            
    	} catch (IOException e) {
        	e.printStackTrace();
        	
        } catch (XmlPullParserException e) {
        	e.printStackTrace();
        	
        }
        
        return null;
    }

    private static ArrayList parseLegislators(InputStream in)
    {        
    	try
        {
            // The list is returned, while the id index is published through
            // AppState.legislatorsById.
            ArrayList<StringMap> legislators = new ArrayList<StringMap>();
            // The id index is replaced before parsing starts, so a failure midway leaves it
            // holding only the legislators read so far.
            AppState.legislatorsById = new HashMap<String, StringMap>();
            
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, "utf-8");
            
            boolean done = false;
            StringMap legislator = null;
            // parsing is true only between a Legislator start tag and its end tag, so tags outside
            // any legislator are not read into a map.
            boolean parsing = false;
            while (!done)
            {
            	int type = parser.next();
            	if (type == XmlPullParser.START_TAG)
            	{
            		String tagName = parser.getName();

            		if (tagName.equals("Legislator")){
            			legislator = new StringMap();
            			parsing = true;
            		} else if (parsing){
            			String tempValue = parser.nextText();
            			// Every child tag is stored under its own name with its text, so a field
            			// the server adds appears in the map without code changes; each child must
            			// hold only text.
            			legislator.map.put(tagName, tempValue);
            			
            		}
            	}
            	else if (type == XmlPullParser.END_TAG)
            	{
            		if (parser.getName().equals("Legislator"))
            		{
            			legislators.add(legislator);
            			// Indexed by govtrackid. A repeated id replaces the earlier entry in the
            			// index, but both entries stay in the list.
            			AppState.legislatorsById.put((String) legislator.get("govtrackid"), legislator);
            			parsing = false;
            		}
            		else if (parser.getName().equals("data"))
            			done = true;
            	}
            }

            return legislators;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    	
        return null;
    }
    
    public static String getNickname(Context context)
    {
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    	return prefs.getString("nickname", null);
    }
    
    public static ArrayList fetchLiveEvents(Context context, String pageNum) {
    	XmlPullParser parser = null;

        loadPreferences(context);
        loadDeviceId(context);
        
        // pageNum is appended unencoded; each LiveEvent element is read by parseLiveEvent.
        String urlString = buildUrl(context, "downloadliveevents.php", 
                "?brand=gg&devicepin=" + Session.devicePin + AppState.passwordQuery + "&pagenum=" + pageNum);
        
        // The URL is logged under tag VV with the password fragment removed.
        Log.i("VV", urlString.replace(AppState.passwordQuery, ""));

    	try
    	{
    		InputStream input = null;
    		ArrayList<HashMap> liveEvents = null;
    		
            // Fetch the XML document from the server
    		input = openGzipStream(urlString);
            
            // Load XML document for parsing
    		parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(input, "UTF-8");
            
            liveEvents = new ArrayList<HashMap>();
            
            boolean done = false;
            while (!done)
            {
            	int type = parser.next();
            	if (type == XmlPullParser.START_TAG)
            	{
            		String tagName = parser.getName();
            		
            		if (tagName.equals("LiveEvent"))
                    {
                		HashMap p = parseLiveEvent(parser);
                        liveEvents.add(p);
                    }
            	}
            	else if (type == XmlPullParser.END_TAG)
            	{
            		if (parser.getName().equals("data"))
            			done = true;
            	}
            }

            input.close();
            return liveEvents;
            
    	} catch (IOException e) {
        	e.printStackTrace();
        	
        } catch (XmlPullParserException e) {
        	e.printStackTrace();
        	
        }
        
        return null;
    }
    
   
    private static void parseIssues(InputStream in)
    {    	
    	try
        {
            // The issues are built in a local list and assigned to AppState.issues only after the
            // closing data tag, so a parse failure keeps the previous issues.
            ArrayList<VoteIssue> issues = new ArrayList<VoteIssue>();
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, "utf-8");
            
            VoteIssue issue = null;
            boolean done = false;
            while (!done)
            {
            	int type = parser.next();
                if (type == XmlPullParser.START_TAG)
                {
                	String tagName = parser.getName();

                	
                	// An Issue element starts a new VoteIssue and each known child fills one
                	// field; unknown tags are ignored. A nested LensInfo element is parsed by
                	// LensInfo.parse and added to the issue's lenses.
                	if (tagName.equals("Issue"))
                        issue = new VoteIssue();
        			else if (tagName.equals("voteissueid"))
                        issue.voteIssueId = parser.nextText();
        			else if (tagName.equals("issuedescription"))
        				issue.issueDescription = parser.nextText();
                	else if (tagName.equals("voteyear"))
                    	issue.voteYear = parser.nextText();
                	else if (tagName.equals("votetitle"))
                        issue.voteTitle = parser.nextText();
                	else if (tagName.equals("category"))
                		issue.category = parser.nextText();
                	else if (tagName.equals("votehighlights"))
                        issue.voteHighlights = parser.nextText();
                	else if (tagName.equals("status"))
                        issue.status = parser.nextText();
                	else if (tagName.equals("billurl"))
                        issue.billUrl = parser.nextText();
                	else if (tagName.equals("foxurl"))
                        issue.foxNewsUrl = parser.nextText();
                	else if (tagName.equals("abcurl"))
                        issue.abcNewsUrl = parser.nextText();
                	else if (tagName.equals("cnnurl"))
                        issue.cnnNewsUrl = parser.nextText();
                	else if (tagName.equals("sharelink"))
                        issue.shareLink = parser.nextText();
					else if (tagName.equals("starweightedaverage"))
                        issue.rating = parser.nextText();
        			else if (tagName.equals("voteanswer"))
                        issue.voteAnswer = parser.nextText();
        			else if (tagName.equals("LensInfo"))
        				issue.lenses.add(LensInfo.parse(parser));
                }
                else if (type == XmlPullParser.END_TAG)
                {
                	// An issue is added when its end tag closes it, so its fields may arrive in
                	// any order.
                	if (parser.getName().equals("data"))
                        done = true;
                	else if (parser.getName().equals("Issue"))
                		issues.add(issue);
                }
            }

            // Readers of AppState.issues, such as submitVote, see either the old list or the
            // complete new one.
            AppState.issues = issues;        
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public static InputStream fetchBillTitles(Context context) {
    	HttpURLConnection connection = null;
    	
    	try {    		  

    		// Makes sure a bills.xml file exists at the root of external storage; this method
    		// creates it empty and never writes to it.
    		File path = new File(Environment.getExternalStorageDirectory()+"/bills.xml");
            if (!path.exists())
            	path.createNewFile();

            loadPreferences(context);
            loadDeviceId(context);

    		InputStream inputStream = null;

    		// A passwordQuery containing the text null means no stored password, so no request is
    		// made and null is returned.
    		if (AppState.passwordQuery.contains("null")) {
            	Log.i("VV", "saveBills no password set");
            	inputStream = null;
    		} else {
    			// This address uses a fixed host rather than the root URL resource; the pin and
    			// password are appended as they stand.
    			URL url = new URL("http://appserver.example/downloadvotetitles.php?devicepin=" + Session.devicePin + AppState.passwordQuery + "&brand=gg&lastbillindex=0");		  
    			Log.i("VV", url.toString().replace(AppState.passwordQuery, ""));            
        		connection = (HttpURLConnection)url.openConnection();
        	    connection.addRequestProperty("Accept-Encoding", "gzip");
        	    connection.setRequestMethod("GET");
        	    connection.setReadTimeout(10000 /* milliseconds */);
        	    connection.connect();

        	    int responseCode = connection.getResponseCode();
        	    if (responseCode != 200)
        	    	throw new IOException("HTTP response code: " + responseCode);
        	    
            	String encoding = connection.getHeaderField("Content-Encoding");
            	boolean gzipCheck = (encoding != null) && encoding.equals("gzip");

            		
            	if (gzipCheck)
            		inputStream = new GZIPInputStream(connection.getInputStream()); 
            	else
            		inputStream = connection.getInputStream();
            		
        	    // The open stream is returned to the caller, who must read and close it; on any
        	    // failure the exception is printed and null returned.
        	    return inputStream;
    		}
        } catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
        
        return null;
    }

    public static String followUser(Context context, String userToFollow){
    	
    	loadPreferences(context);
        
        // userToFollow is appended unencoded, so it must already be URL-safe.
        String urlString = buildUrl(context, "followuser.php", 
        				"?devicepin=" + Session.devicePin + AppState.passwordQuery + "&brand=gg" + "&usertofollow=" + userToFollow);
        
        String str = null;
        InputStream in = null;
        
        try
        {
        	in = openGzipStream(urlString);
        	str = readStream(in);

        	// Replies are matched ignoring case; anything other than OK, error or wrongpass, or a
        	// failed request, becomes ERROR.
        	if (str.equalsIgnoreCase("OK"))
        	{
        		return "OK";
        	} else {
        		if(str.equalsIgnoreCase("error"))
        			return "ERROR";
        		else if(str.equalsIgnoreCase("wrongpass"))
        			return "WRONGPASS";
        	}

        } catch (ClassCastException e)
        {
                throw new IllegalArgumentException("Not an HTTP url");
        } catch (IOException e)
        {}

        return "ERROR";
    }

	public static ArrayList fetchLensFilters(Context context) {
		XmlPullParser parser = null;
    	
		loadPreferences(context);

		try
    	{
    		InputStream input = null;
    		ArrayList<ArrayList<String>> levels = null;
    		// Two parallel lists of names and codes, each started with None at index 0. A picker's
    		// first entry therefore means no lens, which matches the None checks in fetchVoteInfo
    		// and fetchPolls.
    		ArrayList<String> filterNames = new ArrayList<String>();
    		ArrayList<String> lensCodes = new ArrayList<String>();
    		
            // Fetch the XML document from the server
    		input = openGzipStream("http://appserver.example/vv_downloadnews.php");
            
            // Load XML document for parsing
    		parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(input, "UTF-8");
            
            levels = new ArrayList<ArrayList<String>>();
            
            // Seeding both lists keeps index 0 aligned even when the reply holds no lenses.
            filterNames.add("None");
            lensCodes.add("None");
            
            boolean done = false;
            while (!done)
            {
            	int type = parser.next();
            	if (type == XmlPullParser.START_TAG)
            	{
            		String tagName = parser.getName();
            		
            		// Codes and names are appended in the order they appear, so index i in one
            		// list matches index i in the other only when the reply lists them in pairs.
            		if (tagName.equals("lenscode"))
                		lensCodes.add(parser.nextText());
            		else if (tagName.equals("lensownername"))
                		filterNames.add(parser.nextText());
            	}
            	else if (type == XmlPullParser.END_TAG)
            	{
            		if (parser.getName().equals("data"))
            			done = true;
            	}
            }
            
            // The result's first list holds the display names and the second the lens codes.
            levels.add(filterNames);
            levels.add(lensCodes);
            
            input.close();
            return levels;
            
    	} catch (IOException e) {
        	e.printStackTrace();
        	
        } catch (XmlPullParserException e) {
        	e.printStackTrace();
        	
        }
        
        return null;
	}

	public static boolean recordVideoWatch(Context context, String videoNum) 
	{
		loadPreferences(context);
        loadDeviceId(context);

        try {
        	// videoNum is sent unencoded as eventid, with the pin from Session.getValue.
        	String urlString = buildUrl(context, "userwatchingvideo.php", 
                    "?brand=gg" + "&devicepin="+ Session.getValue() + "&eventid=" + videoNum + AppState.passwordQuery);
        	
        	// The reply is drained and discarded; only the request reaching the server matters
        	// here.
        	BufferedReader in = new BufferedReader(new InputStreamReader(openGzipStream(urlString)));
        	
        	while ((in.readLine()) != null)
        		;
        	in.close();

        } catch (MalformedURLException e) {
        	e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Returns true even when the request failed, because failures are only printed.
		return true;
	}

	// gets notification text for only certain items (polls, bills, news)
	public static String getNotificationText(Context context) 
	{    
		loadPreferences(context);

		// The server is asked only when a user name is stored; otherwise the method returns null.
		if (AppState.userName != null)
		{
			loadDeviceId(context);
	        
			String urlString = buildUrl(context, "downloadpushnotifications.php", 
	                "?brand=gg&devicepin=" + Session.devicePin + AppState.passwordQuery);
			
	        try
	    	{
	    		InputStream input = null;
	    		
	            // Fetch the XML document from the server
	    		input = openGzipStream(urlString);
	            
	            // Load XML document for parsing
	    		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
	            parser.setInput(input, "UTF-8");
	            boolean done = false;
	            
	            // The text starts with the newz string resource, and each positive count adds a
	            // space, its label, a colon and the number. For polls 3, bills 0 and news 2 it
	            // reads newz, then the polls label with :3, then the news label with :2.
	            StringBuilder strings = new StringBuilder();
	            strings.append(context.getString(R.string.newz));
	        	int polls = 0, bills = 0, news = 0;
	            
	            while (!done)
	            {
	            	int type = parser.next();
	            	if (type == XmlPullParser.START_TAG)
	            	{
	            		String tagName = parser.getName();
	            		
	            		if (tagName.equals("unansweredpolls"))
	                    {
	                		// Each count's text must be a decimal integer, since Integer.parseInt
	                		// is applied to it directly.
	                		polls = Integer.parseInt(parser.nextText());
	                		if (polls > 0) {
	                			strings.append(" " + context.getString(R.string.polls) + ":");
	                			strings.append(polls);
	                		}
	                    }
	            		else if (tagName.equals("unansweredbills"))
	                    {
	                		bills = Integer.parseInt(parser.nextText());
	                		if (bills > 0) {
	                			strings.append(" " + context.getString(R.string.bills) + ":");
	                			strings.append(bills);
	                		}
	                    }
	            		else if (tagName.equals("unreadnews")){
	                		news = Integer.parseInt(parser.nextText());
	                		if (news > 0) {
	                			strings.append(" " + context.getString(R.string.news) + ":");
	                			strings.append(news);
	                		}
	                	}
	            		
	            	}
	            	else if (type == XmlPullParser.END_TAG)
	            	{
	            		if (parser.getName().equals("data"))
	            			done = true;
	            	}
	            }

	            input.close();
	            return strings.toString();
	            
	    	} catch (IOException e) {
	        	e.printStackTrace();
	        	
	        } catch (XmlPullParserException e) {
	        	e.printStackTrace();
	        	
	        }
		}
        
        return null;
		
	}

	// gets notification counts for polls, bills and news
	public static HashMap fetchPushCounts(Context context) 
	{
		loadPreferences(context);

		if (AppState.userName != null)
		{
			loadDeviceId(context);
	        
			// Only counts above zero get a key, polls, bills or news, so a missing key means zero.
			HashMap<String, Integer> notificationHash = new HashMap<String, Integer>();
			String urlString = buildUrl(context, "downloadpushnotifications.php", "?brand=gg&devicepin=" + Session.devicePin + AppState.passwordQuery);
			
	        try
	    	{
	    		InputStream input = null;
	    		
	            // Fetch the XML document from the server
	    		input = openGzipStream(urlString);
	            
	            // Load XML document for parsing
	    		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
	            parser.setInput(input, "UTF-8");
	            boolean done = false;
	            
	            StringBuilder strings = new StringBuilder();
	            strings.append(context.getString(R.string.newz));
	        	int polls = 0, bills = 0, news = 0;
	            
	            while (!done)
	            {
	            	int type = parser.next();
	            	if (type == XmlPullParser.START_TAG)
	            	{
	            		String tagName = parser.getName();
	            		
	            		if (tagName.equals("unansweredpolls"))
	                    {
	                		polls = Integer.parseInt(parser.nextText());
	                		if (polls > 0)
	                			notificationHash.put("polls", polls);
	                    }
	            		else if (tagName.equals("unansweredbills"))
	                    {
	                		// An empty unansweredbills value is skipped instead of parsed. The
	                		// polls and news values must still be decimal integers.
	                		String result = parser.nextText();
	                    	if (result != null && result.length() > 0) {
	                    		bills = Integer.parseInt(result);
	                			if (bills > 0)
	                    			notificationHash.put("bills", bills);
	                    	}
	                    }
	            		else if (tagName.equals("unreadnews")){
	                		news = Integer.parseInt(parser.nextText());
	                		if (news > 0)
	                			notificationHash.put("news", news);
	                	}
	            		
	            	}
	            	else if (type == XmlPullParser.END_TAG)
	            	{
	            		if (parser.getName().equals("data"))
	            			done = true;
	            	}
	            }

	            input.close();
	            return notificationHash;
	            
	    	} catch (IOException e) {
	        	e.printStackTrace();
	        	
	        } catch (XmlPullParserException e) {
	        	e.printStackTrace();
	        	
	        }
		}
        
        return null;
		
	}

    public static ArrayList fetchNewsStories(Context context, String pageNum) {
    	// Requests one page of news stories from a fixed host, with the pin and password appended
    	// as they stand; each Story element becomes one map via parseStory.
    	XmlPullParser parser = null;
        loadPreferences(context);
        loadDeviceId(context);
    	
        try
    	{
    		InputStream input = null;
    		ArrayList<HashMap> posts = null;
    		
            // Fetch the XML document from the server
    		input = openGzipStream("http://appserver.example/vv_downloadnews.php?brand=gg&devicepin=" + Session.devicePin + AppState.passwordQuery + "&pagenum=" + pageNum);
            
            // Load XML document for parsing
    		parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(input, "UTF-8");
            
            posts = new ArrayList<HashMap>();
            
            boolean done = false;
            while (!done)
            {
            	int type = parser.next();
            	if (type == XmlPullParser.START_TAG)
            	{
            		String tagName = parser.getName();
            		
            		if (tagName.equals("Story"))
                    {
                		HashMap p = parseStory(parser);
                        posts.add(p);
                    }
            	}
            	else if (type == XmlPullParser.END_TAG)
            	{
            		if (parser.getName().equals("data"))
            			done = true;
            	}
            }

            return posts;
            
    	} catch (IOException e) {
        	e.printStackTrace();
        	
        } catch (XmlPullParserException e) {
        	e.printStackTrace();
        	
        }
        
        return null;
    }

	public static String resetIgnores(Context context) 
	{
		// Both loaders run, then the password fragment is rebuilt from the stored preference, as
		// submitVote does.
		loadPreferences(context);
        loadDeviceId(context);
        AppState.passwordQuery = "&password=" + getPassword(context);
        
        String urlString = buildUrl(context, "resetuserignores.php", "?devicepin=" + Session.devicePin + AppState.passwordQuery + "&brand=gg");
        
        InputStream in = null;
        
    	try
        {
            in = openGzipStream(urlString);
            String result = readStream(in);
            in.close();

            // Replies are matched ignoring case and returned as OK, ERROR or WRONGPASS; anything
            // else, or a failed request, becomes ERROR.
            if(result.equalsIgnoreCase("OK")){
            	return "OK";
            } else{
            	if(result.equalsIgnoreCase("error"))
            		return "ERROR";
            	else if(result.equalsIgnoreCase("wrongpass"))
            		return "WRONGPASS";
            }

        } catch (ClassCastException e)
        {
                throw new IllegalArgumentException("Not an HTTP url");
        } catch (IOException e)
        {}
            
        
        return "ERROR";
	}
 }
