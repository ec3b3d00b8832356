/*
 * Downloads a chart image off the UI thread and inserts it as the first child of the activity's
 * answers layout. When the first parameter is a non-null URL, that image is decoded. Otherwise a
 * 3D pie chart request is built from the current poll's answer percentages and texts. A malformed
 * URL or an I/O error is printed and yields null, and then nothing is added.
 */
package us.evdafen.android.evdafen.free;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import us.evdafen.android.evdafen.free.data.VoteAnswer;

final class PollChartTask extends AsyncTask {
    final AnswerPollActivity activity;

    PollChartTask(AnswerPollActivity activity) {
        this.activity = activity;
    }

    // Loads the given image URL, or builds a pie chart of the poll answers when none is given
    private Bitmap loadBitmap(String... urls) {
        // An empty parameter array or a null first entry, such as a poll whose chartUrl is null,
        // falls through to building the pie chart.
        if(urls.length != 0 && urls[0] != null) {
            try {
                URL imageUrl = new URL(urls[0]);
                InputStream imageIn = imageUrl.openStream();
                // decodeStream returns null for data it cannot decode as an image, and
                // onPostExecute treats that the same as a failed download.
                Bitmap bitmap = BitmapFactory.decodeStream(imageIn);
                imageIn.close();
                return bitmap;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            StringBuilder percentages = new StringBuilder();
            StringBuilder labels = new StringBuilder();
            int size = this.activity.poll.answers.size();
            int lastIndex = size - 1;

            // For answers "Yes" at 60 and "No" at 40 this builds "60,40" and "Yes|No". Commas
            // separate the data values, pipes separate the labels, and the last entry gets no
            // separator.
            for(int i = 0; i < size; ++i) {
                VoteAnswer answer = (VoteAnswer)this.activity.poll.answers.get(i);
                percentages.append(answer.getPercentVotes());
                // Labels are URL-encoded so that spaces and separator characters in answer texts
                // don't break the query string, while percentages are appended as they are.
                labels.append(URLEncoder.encode(answer.getAnswerText()));
                if(i != lastIndex) {
                    percentages.append(",");
                    labels.append("|");
                }
            }

            try {
                // cht=p3 selects a 3D pie chart, chs sets a size of 300 by 100 pixels, chd and chl
                // carry the built values and labels, and chco sets the slice colour.
                URL chartUrl = new URL("http://chart.apis.google.com/chart?cht=p3&chs=300x100&chd=t:" + percentages.toString() +
               "&chl=" + labels.toString() + "&chco=0000FF");
                InputStream chartIn = chartUrl.openStream();
                Bitmap bitmap = BitmapFactory.decodeStream(chartIn);
                chartIn.close();
                return bitmap;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return this.loadBitmap((String[])params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap)result;
        super.onPostExecute(bitmap);
        if(bitmap != null) {
            ImageView imageView = new ImageView(this.activity);
            imageView.setImageBitmap(bitmap);
            // Index 0 places the chart above the result lines and buttons that AnswerPollTask has
            // already added.
            this.activity.answersLayout.addView(imageView, 0);
        }

    }
}
