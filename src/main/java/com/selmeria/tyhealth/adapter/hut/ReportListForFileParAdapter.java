/*
 * Lists downloadable PDF reports and lets the user fetch or open each one. getView builds a server
 * URL from the file name and a cached ID. It shows Open when the file already sits in the external
 * storage root and Download otherwise, and it wires both buttons. Download runs a
 * DownloadFileAsync that streams the file over HTTP into that same root, updates a status label,
 * and on success opens the PDF and finishes the host activity. Opening goes through an ACTION_VIEW
 * intent with the PDF MIME type.
 */
package com.selmeria.tyhealth.adapter.hut;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selmeria.tyhealth.R;
import com.selmeria.tyhealth.entity.hut.FilePar;
import com.selmeria.tyhealth.utils.Config;
import com.selmeria.tyhealth.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * <p>Description: 检测结果</p>
 */
public class ReportListForFileParAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context context;
	private List<FilePar> customerList;
	private FileUtil fileUtil;
	private Activity activity;
	/**
	 * Downloads are written here and opened from here by bare file name, so two reports with the
	 * same last path segment map to one local file.
	 */
	File rootDir = Environment.getExternalStorageDirectory();
	private SharedPreferences sp;
	/**
	 * Overwritten by each getView call, so it holds the URL of the most recently built row.
	 */
	private String path;

	public ReportListForFileParAdapter(Context context, List<FilePar> customerList,Activity activity) {
		this.activity = activity;
		this.context = context; 
		mInflater = LayoutInflater.from(context);
		this.customerList = customerList;
		fileUtil = new FileUtil();
		// The value stored under "ID" in this preferences file becomes the folder prefix of every
		// download request.
		sp = activity.getSharedPreferences("DATA_CACHE_TYHealth", Activity.MODE_PRIVATE);
	}

	@Override
	public int getCount() {
		return customerList.size();
	}

	@Override
	public Object getItem(int position) {
		return customerList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

 
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final FilePar filepar = customerList.get(position);
		View view = mInflater.inflate(R.layout.pdf_list_item, null);
		LinearLayout ll_report_bg = (LinearLayout) view.findViewById(R.id.ll_report_bg);
		TextView tv_report_name = (TextView) view.findViewById(R.id.tv_report_name);
		TextView tv_report_time = (TextView) view.findViewById(R.id.tv_report_time);
		final Button tv_download = (Button) view.findViewById(R.id.tv_download);
		final Button tv_open = (Button) view.findViewById(R.id.tv_open);
		final Button tv_down = (Button) view.findViewById(R.id.tv_down);
		
		final String filePath = filepar.getFilePath();
		// Keeps the text after the last '/', for example reports/a.pdf gives a.pdf. With no '/',
		// lastIndexOf returns -1 and the whole path is kept.
		final String apkName = filePath == null ? "" : filePath.substring(filePath.lastIndexOf("/") + 1);

		try {
			// The ID/name pair is URL-encoded as one query value, so its '/' is sent as %2F.
			path = Config.down_path + "/DownLoadPdfServlet?fileName="
						+ URLEncoder.encode(sp.getString("ID", "") + "/" + apkName, "UTF-8");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// 保存本行的下载地址，避免点击时使用其他行的地址
		final String downloadPath = path;
		
		// A null or empty path hides both Open and Download. tv_down is not touched here, so it
		// keeps the layout's visibility.
		if(filePath==null||"".equals(filePath)){//空
			tv_open.setVisibility(View.GONE);
			tv_download.setVisibility(View.GONE);
		// Runs only when the path is not empty. Open shows when fileUtil reports the
		// file present, otherwise Download shows.
		} else if (fileUtil.isFileExist("", apkName)) {
			tv_open.setVisibility(View.VISIBLE);
			tv_download.setVisibility(View.GONE);
		} else {
			tv_download.setVisibility(View.VISIBLE);
			tv_open.setVisibility(View.GONE);
		}
		
		tv_download.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Replaces both buttons with the tv_down status label while the transfer runs.
				// setTextView must be called before execute because it creates the target File.
				tv_down.setVisibility(View.VISIBLE);
				tv_open.setVisibility(View.GONE);
				tv_download.setVisibility(View.GONE);
				//下载文件
				DownloadFileAsync  df= new DownloadFileAsync();
				df.setTextView(tv_down,apkName);
				df.execute(downloadPath);
			}
		});
		tv_open.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Looks in the same place DownloadFileAsync writes to: rootDir plus the bare name.
				File file = new File(rootDir+"/", apkName);
				Uri path = Uri.fromFile(file);
			    Intent intent = new Intent(Intent.ACTION_VIEW);
			    intent.setDataAndType(path, "application/pdf");
			    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			    try {
			        context.startActivity(intent);
			    } 
			    catch (ActivityNotFoundException e) {
			        // Without an app that can view PDFs, startActivity throws and a toast is shown
			        // instead.
			        Toast.makeText(context, 
			            "No Application Available to View PDF", 
			            Toast.LENGTH_SHORT).show();
			    }   
			}
		});
		// Even positions get the grey background and odd ones stay transparent, which gives
		// alternating stripes.
		if (position % 2 == 0){
			ll_report_bg.setBackgroundResource(R.color.n_grey);
		}else{
			ll_report_bg.setBackgroundResource(R.color.transparent);
		}
		tv_report_name.setText(filepar.getName());
		tv_report_time.setText(filepar.getTjDate());
		return view;
	}
	
	class ViewHolder{
		LinearLayout ll_report_bg;
		TextView tv_report_time,tv_report_name;
	}
	
	/**
	 * Downloads one URL into rootDir/apkName. doInBackground returns null on success and "error"
	 * on any exception, and onPostExecute branches on that value on the UI thread.
	 */
	class DownloadFileAsync extends AsyncTask<String, String, String> {
		private File file;
		private int lenghtOfFile;
		private TextView textView;
	    private String apkName;
	    public void setTextView(TextView t, String name){
			textView = t;
			file = new File(rootDir, name);
			apkName = name;
		}
	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	    }

	    @Override
	    protected String doInBackground(String... aurl) {
	        int count;

	        try {

	            URL u = new URL(aurl[0]);
	            HttpURLConnection c = (HttpURLConnection) u.openConnection();
	            // Sent as a POST with output enabled but no body written; the file name travels in
	            // the URL query.
	            c.setRequestMethod("POST");
	            c.setDoOutput(true);
	            c.connect();

	            // HttpURLConnection returns -1 here when the server sends no length header.
	            lenghtOfFile = c.getContentLength();

	            FileOutputStream f = new FileOutputStream(file);

	            InputStream in = c.getInputStream();

	            byte[] buffer = new byte[1024];
	            long total = 0;

	            while ((count = in.read(buffer)) > 0) {
	                total += count;  
	                // Percent done is total*100/length, computed as a long; for example, 1024 of
	                // 4096 bytes gives 25.
	                publishProgress(""+(int)((total*100)/lenghtOfFile));
	                Log.i("zzzzzzzzzz", lenghtOfFile+"");
	                f.write(buffer, 0, count);
	            }

	            f.close();

	        } catch (Exception e) {
	            // Errors are printed and reported to onPostExecute with a non-null result.
	            e.printStackTrace();
	            return "error";
	        }
	        return null;
	    }

	    protected void onProgressUpdate(String... progress) {
	         Log.i("xxxxx", progress[0] + "/" +100);
	         // Each update sets the same fixed label text; the percentage itself is only logged.
	         textView.setText("下载中");
	    }

	    @Override
	    protected void onPostExecute(String unused) {
	        // On failure it removes the partial file and shows a failure message. On success it
	        // hides the label, tries to open the PDF, toasts completion, and finishes the host activity.
	        if (unused != null) {
	            if (file.exists()) {
	                file.delete();
	            }
	            textView.setText("下载失败");
	            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
	            return;
	        }
	        textView.setVisibility(View.GONE);
	        Uri path = Uri.fromFile(file);
		    Intent intent = new Intent(Intent.ACTION_VIEW);
		    intent.setDataAndType(path, "application/pdf");
		    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		    try {
		        context.startActivity(intent);
		    } 
		    catch (ActivityNotFoundException e) {
		        Toast.makeText(context, 
		            "No Application Available to View PDF", 
		            Toast.LENGTH_SHORT).show();
		    } 
		    Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
		    // The host activity is finished even when no PDF viewer was found.
		    activity.finish();
	    }
	}
}
