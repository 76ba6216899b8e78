/*
 * Lets the user attach a receipt image from the camera or the gallery, shows a downsampled,
 * upright preview of it, and posts it as a multipart request to the server. The intent extra
 * "from" picks the mode. In "payment" mode the file goes to an application's transfer_copy
 * endpoint. In "event" mode the activity applies to an event with a plan id, either with the file
 * now or without it for later. onActivityResult sets pictureImagePath, and the click handlers read
 * it. The handlers pack the request data into a Bundle for UploadFileToServer, which does the HTTP
 * call off the UI thread. On a RESP_OKAY reply it opens PaymentStatusActivity and clears the task.
 */
package torvarex.attendson.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import torvarex.attendson.R;
import torvarex.attendson.adapters.NavigationAdapter;
import torvarex.attendson.app.App;
import torvarex.attendson.utilities.Functions;

import java.io.File;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class UploadTransferActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    @BindView(R.id.txtHeader)
    TextView txtHeader;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.lvNav)
    ListView lvNav;
    @BindView(R.id.imgReceipt)
    ImageView imgReceipt;
    @BindView(R.id.txtUserName)
    TextView txtUserName;
    NavigationAdapter navigationAdapter;
    public Bitmap tmp_bm;
    /**
     * Empty means no image has been chosen yet. Only onActivityResult sets it, and only after the
     * chosen file is found to exist. gotoPaymentStatus refuses to upload while it is empty.
     */
    public String pictureImagePath = "";
    String Access_Token;
    @BindView(R.id.btnUploadLater)
    Button btnUploadLater;
    @BindView(R.id.layCamera)
    LinearLayout layCamera;
    /**
     * Request codes handed to startActivityForResult, so that onActivityResult can tell a camera
     * capture from a gallery pick.
     */
    int REQUEST_CAMERA = 1, SELECT_FILE = 2;
    String eventid;
    int selectedPlanid;
    String from = "event";
    /**
     * Zero means no application id was received. The payment branch of gotoPaymentStatus runs only
     * when this is non-zero.
     */
    int application_id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_transfer);
        // Binding has to come before intializeData, because that method writes to the bound views
        // (txtUserName, txtHeader, lvNav, btnUploadLater).
        ButterKnife.bind(this);
        intializeData();
    }

    public void intializeData() {
        Functions.setUserName(this, txtUserName);
        txtHeader.setText("上傳入數紙");
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);
        navigationAdapter = new NavigationAdapter(this, drawerLayout);
        lvNav.setAdapter(navigationAdapter);
        // The token is loaded first, so it is already in Access_Token before any upload button can
        // start a request.
        getPrefData();
        getIntentData();
    }

    @OnClick(R.id.imgBack)
    public void goBack() {
        onBackPressed();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return true;
    }

    @OnClick(R.id.imgMenu)
    public void openMenu() {
        // Toggles the drawer that slides in from the end edge. The same Gravity.END must be used
        // in every open, close and isDrawerOpen call.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else
            drawerLayout.openDrawer(Gravity.END);
    }

    @OnClick(R.id.txtDetermine)
    public void doLogout() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        }
        Functions.doLogOut(this, drawerLayout);
    }

    @OnClick(R.id.layCamera)
    public void setImage() {
        selectImage();
    }

    @OnClick(R.id.imgReceipt)
    public void changeImage() {
        selectImage();
    }

    /**
     * The chosen option is matched by its label text. The labels in items and the strings in the
     * equals checks must therefore stay identical, or a choice will do nothing.
     */
    private void selectImage() {
        final CharSequence[] items = {"拍照", "相簿",
                "取消"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("請選擇上傳方法");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("拍照")) {
                    File destination = new File(Environment.getExternalStorageDirectory(), "attendson-temp.jpg");
                    // Removes any earlier capture, so that the exists() check in onActivityResult
                    // only passes if the camera wrote a new file this time.
                    if (destination.exists()) {
                        destination.delete();
                    }
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // EXTRA_OUTPUT makes the camera write the full image to that file instead of
                    // returning it in the result intent. That is why onActivityResult reads the
                    // fixed path and ignores data for REQUEST_CAMERA.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(destination));
                    startActivityForResult(intent, REQUEST_CAMERA);
                } else if (items[item].equals("相簿")) {
                    // The gallery result is a content URI. onActivityResult turns it into a file
                    // path through the media store's DATA column.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);


                } else if (items[item].equals("取消")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    public void getPrefData() {
        Access_Token = Functions.getAccessToken(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so any earlier preview and pictureImagePath
        // stay as they were.
        if (resultCode == Activity.RESULT_OK) {

            File destination = null;
            if (requestCode == REQUEST_CAMERA) {
                // This must be the same fixed path that selectImage handed to the camera.
                destination = new File(Environment.getExternalStorageDirectory(), "attendson-temp.jpg");

            } else if (requestCode == SELECT_FILE) {
                Uri selectedImageUri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // An image with no local file (no cursor, no row or no path) is left unchosen.
                Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);
                    if (picturePath != null) {
                        destination = new File(picturePath);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            }


            // If no readable file was found, nothing changes: the path stays as before and the
            // camera placeholder stays visible.
            if (destination != null && destination.exists()) {
                try {
                    pictureImagePath = destination.getAbsolutePath();
                    // After the first image, the placeholder is hidden and imgReceipt becomes the
                    // tap target for picking a different image.
                    layCamera.setVisibility(View.GONE);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decodes at 1/8 of the width and height, which cuts memory use by 64 times.
                    // For example, a 4000x3000 photo becomes a 500x375 preview. Only the preview
                    // is reduced; the upload sends the full file at pictureImagePath.
                    options.inSampleSize = 8;
                    Bitmap bitmap = BitmapFactory.decodeFile(pictureImagePath, options);

                    //REORIENTATION CODE OF BITMAP


                    ExifInterface ei = new ExifInterface(pictureImagePath);
                    // If the photo has no orientation tag, NORMAL is returned, none of the
                    // branches match, and the matrix stays identity.
                    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    Log.d("EXIF", "Exif: " + orientation);
                    Matrix matrix = new Matrix();
                    // 6, 3 and 8 are the EXIF orientation codes that ExifInterface names
                    // ORIENTATION_ROTATE_90, ORIENTATION_ROTATE_180 and ORIENTATION_ROTATE_270.
                    if (orientation == 6) {
                        matrix.postRotate(90);
                    } else if (orientation == 3) {
                        matrix.postRotate(180);
                    } else if (orientation == 8) {
                        matrix.postRotate(270);
                    }
                    // Applies the matrix to the whole bitmap. For example, a 500x375 preview with
                    // code 6 comes out 375x500. Mirrored orientation codes are not handled and are
                    // shown unchanged.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true); // rotating bitmap
                    imgReceipt.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @OnClick(R.id.btnDetermine)
    public void gotoPaymentStatus() {
        if (pictureImagePath.equals("")) {
            Toast.makeText(this, "請上傳入數紙", Toast.LENGTH_SHORT).show();
        } else {
            // Payment mode needs both a non-zero application id and "from" equal to "payment". If
            // the id is 0 in payment mode, neither branch runs and the click starts no upload.
            if (application_id != 0 && getIntent().getStringExtra("from").equalsIgnoreCase("payment")) {
                Log.d("TAG", "gotoPaymentStatus: for upload transfer copy");
                Bundle b = new Bundle();
                b.putString("upload", "now");
                b.putInt("applicationid", application_id);
                b.putString("imagepath", pictureImagePath);
                UploadFileToServer uploadFileToServer = new UploadFileToServer("payment", Access_Token, b);
                uploadFileToServer.execute();
            } else if (getIntent().getStringExtra("from").equalsIgnoreCase("event")) {
                Log.d("TAG", "gotoPaymentStatus: forapply event");
                Bundle b = new Bundle();
                b.putString("upload", "now");
                b.putString("eventid", eventid);
                b.putInt("planid", selectedPlanid);
                b.putString("imagepath", pictureImagePath);
                UploadFileToServer uploadFileToServer = new UploadFileToServer("event", Access_Token, b);
                uploadFileToServer.execute();
            }
        }
    }

    /**
     * Skips the image check on purpose: the bundle has no imagepath, and "later" makes uploadFile
     * send only plan_id and payment_method to the event apply endpoint.
     */
    @OnClick(R.id.btnUploadLater)
    public void gotoPaymentStatusLater() {
        Bundle b = new Bundle();
        b.putString("upload", "later");
        b.putString("eventid", eventid);
        b.putInt("planid", selectedPlanid);
        UploadFileToServer uploadFileToServer = new UploadFileToServer("event", Access_Token, b);
        uploadFileToServer.execute();
    }

    public void getIntentData() {
        if (getIntent() != null) {
            from = getIntent().getStringExtra("from");
            // Payment mode hides the upload-later button, because that button always sends an
            // event application.
            if (from.equals("payment")) {
                application_id = getIntent().getIntExtra("application_id", 0);
                Log.d("TAG", "getIntentData: app_id" + application_id);
                btnUploadLater.setVisibility(View.GONE);
            } else if (from.equals("event")) {
                eventid = getIntent().getStringExtra("eventid");
                // A missing planid extra becomes 0, and that 0 is still sent as plan_id.
                selectedPlanid = getIntent().getIntExtra("planid", 0);
            }
        }
    }

    /**
     * Flow of the task: onPreExecute shows a progress dialog on the UI thread, doInBackground runs
     * the HTTP call, and onPostExecute dismisses the dialog and reads the JSON reply on the UI
     * thread. Its Access_Token field hides the activity's field of the same name and holds the
     * value given to the constructor.
     */
    private class UploadFileToServer extends AsyncTask<Void, Integer, String> {
        ProgressDialog progressDialog;
        String imagePath;
        String Access_Token, type;
        Bundle b;

        public UploadFileToServer(String type, String Access_Token, Bundle b) {
            this.Access_Token = Access_Token;
            this.type = type;
            this.b = b;
        }


        @Override
        protected void onPreExecute() {
            progressDialog = Functions.showProgressDialog(UploadTransferActivity.this);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }

        @Override
        protected String doInBackground(Void... params) {
            return uploadFile();
        }

        @SuppressWarnings("deprecation")
        private String uploadFile() {
            String responseString = "";
            String final_url = null;
            // Any type other than "payment" is treated as an event. For example, applicationid 42
            // gives baseUrl + "api/application/42/transfer_copy", and eventid "7" gives baseUrl +
            // "api/event/7/apply".
            if (type.equals("payment")) {
                final_url = App.baseUrl() + "api/application/" + b.getInt("applicationid") + "/transfer_copy";
            } else {
                final_url = App.baseUrl() + "api/event/" + b.getString("eventid") + "/apply";
            }
            Log.d("TAG", "uploadFile: " + final_url);
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(final_url);
            // The user's token goes in the X-USER-TOKEN header. No other authentication is
            // attached.
            httppost.addHeader("X-USER-TOKEN", Access_Token);
            try {
                MultipartEntity entity = new MultipartEntity(
                        HttpMultipartMode.BROWSER_COMPATIBLE);

                File sourceFile = null;
                // A file is prepared only when upload is not "later". In that case the bundle must
                // contain "imagepath".
                if (!b.getString("upload").equals("later")) {
                    imagePath = b.getString("imagepath");
                    Uri fileUri = Uri.fromFile(new File(imagePath));
                    sourceFile = new File(fileUri.getPath());
                }
                // Adding file data to http body
                if (type.equals("payment")) { // for upload transfer copy
                    Log.d("TAG", "uploadFile: only transfer_copy");
                    entity.addPart("transfer_copy", new FileBody(sourceFile));
                } else if (type.equals("event") && b.getString("upload").equals("now")) { //for applying event
                    Log.d("TAG", "uploadFile: plan_id,payment_method,payment_transfer_copy");
                    // Multipart parts are plain strings, so the int plan id is turned into text.
                    // payment_method is always "atm" in both event branches.
                    entity.addPart("plan_id", new StringBody(String.valueOf(b.getInt("planid"))));
                    entity.addPart("payment_method", new StringBody("atm"));
                    entity.addPart("payment_transfer_copy", new FileBody(sourceFile));
                } else if (type.equals("event") && b.getString("upload").equals("later")) { //for applying event
                    Log.d("TAG", "uploadFile: plan_id,payment_method");
                    entity.addPart("plan_id", new StringBody(String.valueOf(b.getInt("planid"))));
                    entity.addPart("payment_method", new StringBody("atm"));
                }

                httppost.setEntity(entity);

                // Making server call
                HttpResponse response = httpclient.execute(httppost);
                HttpEntity r_entity = response.getEntity();

                int statusCode = response.getStatusLine().getStatusCode();
                // The body is read whatever the status code, so an error reply's JSON still
                // reaches onPostExecute, which can show its message.
                if (statusCode == 200) {
                    responseString = EntityUtils.toString(r_entity);
                } else {
                    responseString = EntityUtils.toString(r_entity);
                }

            } catch (ClientProtocolException e) {
                // On a network failure the exception text is returned in place of a body. Parsing
                // it in onPostExecute then fails, and that failure is caught there.
                responseString = e.toString();
            } catch (IOException e) {
                responseString = e.toString();
            }

            return responseString;

        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("TAG", "Response from server: " + result);
            progressDialog.dismiss();
            try {
                // Expects a reply shaped like {"meta": {"code": ..., "message": ...}}. Any other
                // shape, or a non-JSON body, ends in the catch block below.
                JSONObject objData = new JSONObject(result).getJSONObject("meta");
                if (objData.getString("code").equals("RESP_OKAY")) {
                    Intent i = new Intent(UploadTransferActivity.this, PaymentStatusActivity.class);
                    // NEW_TASK together with CLEAR_TASK empties the back stack. Back from the
                    // status screen therefore cannot return here and upload again.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Passes "now" or "later" on, so the status screen knows whether a receipt was
                    // sent.
                    i.putExtra("upload", b.getString("upload"));
                    startActivity(i);
                } else {
                    Toast.makeText(UploadTransferActivity.this, objData.getString("message"), Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                // A parse failure is only logged. The dialog is already dismissed, and the user
                // stays on this screen with no message.
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }

    }
}
