package de.meltadex.mobilegastrolite.commander.dialogs.filedialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.adapter.ListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Folder and file chooser. The list shows ".." (up), the sub folders and, outside folder mode,
 * the files of the current folder; a tap on a folder opens it. In folder mode the select button
 * picks the current folder, otherwise a tap on a file matching the filter picks it. The picked
 * File goes to every listener (after an OK when confirmation is on).
 */
public class FileChooserDialog extends Dialog {

	private static final String LOG_TAG = "FileChooserDialog";
	private static final boolean PRINT_LOG = false;

	/**
	 * onFileSelected(source, file) gets an existing file or folder; onFileSelected(source, folder,
	 * name) stands for a new file name in folder, which this chooser does not offer.
	 */
	public interface OnFileSelectedListener {
		void onFileSelected(Dialog source, File file);

		void onFileSelected(Dialog source, File folder, String name);
	}

	private Activity activity;
	private ArrayList<OnFileSelectedListener> listeners = new ArrayList<OnFileSelectedListener>();
	private boolean folderMode;
	private boolean showConfirmationOnSelect;
	private boolean showFullPath;
	private boolean showOnlySelectable;
	private String filter;

	private File currentFolder;
	private ArrayList<File> entries = new ArrayList<File>();
	private TextView pathView;
	private ListView listView;
	private Button selectButton;

	public FileChooserDialog(Context context, Activity activity) {
		super(context);
		this.activity = activity;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.file_chooser_dialog);
		pathView = (TextView) findViewById(R.id.fileChooserDialog_path);
		listView = (ListView) findViewById(R.id.fileChooserDialog_list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				File file = entries.get(position);
				if (file.isDirectory()) {
					loadFolder(file.getAbsolutePath());
				} else if (isSelectable(file)) {
					select(file);
				}
			}
		});
		selectButton = (Button) findViewById(R.id.fileChooserDialog_selectButton);
		selectButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				select(currentFolder);
			}
		});
		findViewById(R.id.fileChooserDialog_cancelButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setFolderMode(false);
	}

	public void addListener(OnFileSelectedListener listener) {
		listeners.add(listener);
	}

	public void setFolderMode(boolean folderMode) {
		this.folderMode = folderMode;
		selectButton.setVisibility(folderMode ? View.VISIBLE : View.GONE);
		refresh();
	}

	// Only the confirmation of a pick is used; creating files is not offered.
	public void setShowConfirmation(boolean onSelect, boolean onCreate) {
		this.showConfirmationOnSelect = onSelect;
	}

	public void setShowFullPath(boolean showFullPath) {
		this.showFullPath = showFullPath;
		refresh();
	}

	// A regular expression on the file name; null lets every file through.
	public void setFilter(String filter) {
		this.filter = filter;
		refresh();
	}

	public void setShowOnlySelectable(boolean showOnlySelectable) {
		this.showOnlySelectable = showOnlySelectable;
		refresh();
	}

	public void loadFolder(String folderPath) {
		currentFolder = new File(folderPath);
		refresh();
	}

	private boolean isSelectable(File file) {
		return filter == null || file.getName().matches(filter);
	}

	private void refresh() {
		if (currentFolder == null) {
			return;
		}
		entries.clear();
		ArrayList<String> names = new ArrayList<String>();
		if (currentFolder.getParentFile() != null) {
			entries.add(currentFolder.getParentFile());
			names.add("..");
		}
		File[] files = currentFolder.listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (File file : files) {
				if (file.isDirectory() || (!folderMode && (!showOnlySelectable || isSelectable(file)))) {
					entries.add(file);
					names.add(file.isDirectory() ? file.getName() + File.separator : file.getName());
				}
			}
		}
		pathView.setText(showFullPath ? currentFolder.getAbsolutePath() : currentFolder.getName());
		listView.setAdapter(new ListAdapter(getContext(), android.R.layout.simple_list_item_1, names));
	}

	private void select(final File file) {
		if (!showConfirmationOnSelect) {
			notifyListeners(file);
			return;
		}
		new AlertDialog.Builder(activity)
				.setMessage(file.getAbsolutePath())
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						notifyListeners(file);
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	private void notifyListeners(File file) {
		for (OnFileSelectedListener listener : listeners) {
			listener.onFileSelected(this, file);
		}
	}
}
