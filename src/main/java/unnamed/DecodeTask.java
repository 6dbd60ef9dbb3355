/*
 * Network work runs off the main thread in doInBackground, and the outcome returns on the main
 * thread in onPostExecute. A null return means failure, and the error field carries its message
 * from the worker thread to the callback. Any non-null text, even empty, goes to onSuccess. A
 * cancelled task skips onPostExecute and calls onCancel instead.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import calculator.scientific.math.R;

import com.st.calculator.MainApp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Recognises the maths in a photo: posts it as JPEG to the recognition service named by the
 * string resource recognition_url and reports the text that comes back.
 */
public class DecodeTask extends AsyncTask<DecodeTask.Params, Void, String> {

    public static class Params {
        public final Bitmap image;

        public Params(Bitmap image) {
            this.image = image;
        }
    }

    public interface Callback {

        void onSuccess(String latex);

        void onFailure(String message);

        void onCancel();
    }

    private final Callback callback;
    /**
     * Set only on the paths where doInBackground returns null, and read afterwards in
     * onPostExecute.
     */
    private String error;

    public DecodeTask(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Params... params) {
        try {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            // Only the first Params is used, and it is compressed at JPEG quality 90 of 100.
            params[0].image.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            URL url = new URL(MainApp.getInstance().getString(R.string.recognition_url));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Allows 10 s to connect and 30 s to read the response.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "image/jpeg");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(jpeg.toByteArray());
            }
            // Any status but 200, including other 2xx codes, counts as failure; for example, a 500
            // gives the message "HTTP 500".
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                error = "HTTP " + connection.getResponseCode();
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // read returns -1 at end of stream; the > 0 test also stops on a zero-length read.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            // An empty body becomes an empty, non-null string, which onPostExecute reports as a
            // success.
            return new String(body.toByteArray(), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null" rather than
            // passing null on.
            error = String.valueOf(e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(String text) {
        if (text == null) {
            callback.onFailure(error);
        } else {
            callback.onSuccess(text);
        }
    }

    @Override
    protected void onCancelled(String text) {
        callback.onCancel();
    }
}
