/*
 * Lists every row of the local SoundRecordTable in a RecyclerView and lets the user pick, rename
 * or delete a recording. Tapping a row hands the record's id back to the caller with RESULT_OK and
 * finishes; the back button, wired to onViewClicked by the binding class, finishes with
 * RESULT_CANCELED. Rename and delete both act on the list field by adapter position: they change
 * the database and the list entry, then tell the adapter which single row changed. Renaming moves
 * the file inside the app's external music directory before touching the row.
 */
package com.almefen.example.ui.activity;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.almefen.example.R;
import com.almefen.example.base.BaseActivity;
import com.almefen.example.db.SoundRecordTable;
import com.almefen.example.db.SoundRecordTable_Table;
import com.almefen.example.ui.adapter.MySoundAdapter;
import com.almefen.example.ui.dialog.SaveSoundDialog;
import com.almefen.example.utils.RecycleViewDivider;
import com.almefen.example.utils.ZFileTool;
import com.almefen.example.utils.ZToast;
import com.almefen.example.utils.ZUiUtils;

import java.util.List;

/**
 * @Descritpion 本地所有录音
 * @ClassName MyRecordActivity
 */
public class MyRecordActivity extends BaseActivity {

    TextView activityRecodeListMineTv;
    ImageView ivbtnBack;
    TextView fragmentSearchResultFileSize;
    RecyclerView mList;

    private MySoundAdapter mAdapter;
    /**
     * Rows loaded once in initView; every click handler reads and edits entries here by adapter
     * position.
     */
    private List<SoundRecordTable> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_record;
    }

    @Override
    protected void initPresenter() {

    }


    @Override
    protected void initView() {
        // Reads all rows with no ordering clause, so the list follows the order the query returns.
        list = SQLite.select().from(SoundRecordTable.class).queryList();
        // With no rows nothing is set up: no layout manager, adapter or listeners, so the list
        // stays blank and no clicks are handled.
        if (list.size() > 0) {
            mList.setLayoutManager(new LinearLayoutManager(this));
            mList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, ZUiUtils.dp2px(1), getResources().getColor(R.color.colorDDDDDD)));
            mAdapter = new MySoundAdapter(list);
            mList.setAdapter(mAdapter);
            // Child-view clicks inside a row are told apart by view id: rename, the show/hide
            // button, or delete.
            mList.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.audio_list_item_rename_btn:
                            saveSoundDialog(position);
                            break;
                        case R.id.iv_show_hind_layout:
                            mAdapter.select(position);
                            break;
                        // Delete asks first; the cancel action only closes the dialog, and nothing
                        // changes unless the confirm action runs.
                        case R.id.audio_list_item_delete_btn:
                            new QMUIDialog.MessageDialogBuilder(MyRecordActivity.this)
                                    .setTitle("提示")
                                    .setMessage("确定删除？")
                                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .addAction("确定", new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                            // The row id must be read from the list before
                                            // list.remove, since afterwards the position points at
                                            // the next record or is out of range.
                                            SQLite.delete(SoundRecordTable.class).where(SoundRecordTable_Table.id.eq(list.get(position).id)).query();
                                            list.remove(position);
                                            // Notifying a single removal leaves the other rows in
                                            // place instead of rebinding the whole list.
                                            mAdapter.notifyItemRemoved(position);
                                        }
                                    })
                                    .create(R.style.QMUI_Dialog).show();
                            break;
                        default:
                            break;
                    }
                }
            });
            // A plain tap on a row, outside its child buttons, ends the screen with that record's
            // id as the result.
            mList.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    intent.putExtra("id", list.get(position).id);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }


    public void onViewClicked() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * The dialog's default name is the path with the music directory plus "/" removed and every
     * ".mp3" removed, e.g. "<music>/take1.mp3" gives "take1", and "a.mp3.mp3" gives "a".
     */
    private void saveSoundDialog(int position) {
        String path = list.get(position).path;
        SaveSoundDialog dialog = SaveSoundDialog.newInstance(path.replace(getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/", "").replace(".mp3", ""));
        dialog.show(this);
        dialog.addIStringListener(name -> {
            // The target path is rebuilt as music directory + "/" + name + ".mp3"; the database
            // row is only changed when the file rename reports success, otherwise the row and list
            // stay as they were.
            if (ZFileTool.renameFile(path, getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/" + name + ".mp3")) {
                SoundRecordTable table = list.get(position);
                // The stored path is built the same way as the rename target, so the row points at
                // the moved file and the next rename can strip it back to the bare name.
                table.path = getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/" + name + ".mp3";
                table.name = name;
                table.update();
                mAdapter.notifyItemChanged(position);
                ZToast.showToast("已修改");
            } else {
                ZToast.showToast("修改失败");
            }
        });
    }

}
