/*
 * Keeps the ids of blocked users and blocked rooms in two static lists behind a singleton, and
 * mirrors each list into SpUtil as one comma-joined string under a key that ends with the current
 * login uid. saveUser and delUser change a list and then rewrite that list's key in full.
 * saveUserWithMemory and clearBlockUser touch memory only. The list overload of saveUserBlockDb
 * replaces the user list and then reloads rooms from SP. The single-argument isContainUser checks
 * both memory and the stored strings, so ids that are only in SP still count as blocked.
 */
package com.yb.ballworld.common.manager;

import android.text.TextUtils;

import com.yb.ballworld.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class BlockUserManager {

    /**
     * Created eagerly at class load; the instance holds no fields of its own, since both lists are
     * static and shared by every caller.
     */
    private static BlockUserManager instance = new BlockUserManager();
    private BlockUserManager(){}

    public static BlockUserManager getInstance() {
        return instance;
    }
    /**
     * Raw lists holding String ids; the order of insertion is the order written to SP.
     */
    private static ArrayList blockUserList = new ArrayList<>();
    private static ArrayList blockRoomList = new ArrayList<>();

    /**
     * Returns true only when the id was new and has been saved; a duplicate returns false and
     * writes nothing.
     */
    public boolean saveUser(String uid,boolean isUser) {
        if(isUser){
            if(!blockUserList.contains(uid)){
                blockUserList.add(uid);
                saveUserBlockDb();
                return true;
            }
        } else{
            if(!blockRoomList.contains(uid)){
                blockRoomList.add(uid);
                saveBlockRoom();
                return true;
            }
        }
        return false;
    }

    /**
     * Adds without checking for duplicates and without writing to SP, so the entry is lost unless
     * a later save call rewrites the key.
     */
    public void saveUserWithMemory(String uid,boolean isUser) {
        if(isUser){
            blockUserList.add(uid);
        } else{
            blockRoomList.add(uid);
        }
    }

    /**
     * The remove call matches by equals and drops the first match only; SP is rewritten even when
     * the id was absent.
     */
    public void delUser(String uid,boolean isUser) {
        if(isUser){
            blockUserList.remove(uid);
            saveUserBlockDb();
        } else{
            blockRoomList.remove(uid);
            saveBlockRoom();
        }
    }

    public boolean isContainUser(String uid,boolean isUser) {
        if(isUser){
            return blockUserList.contains(uid);
        }
        return blockRoomList.contains(uid);
    }

    public boolean isContainUser(String uid) {
        // Each stored string is split on commas and matched as whole ids, so uid "12" does not
        // match a stored "123,456". The key gains the uid at call time, and with no login it is 0.
        String userList = SpUtil.getString("key_shield_anchor_id" + LoginManager.getUid());
        String roomList = SpUtil.getString("key_shield_anchor_room" + LoginManager.getUid());
        // The memory lists are checked first and the SP strings are read only when neither holds
        // the id.
        return blockUserList.contains(uid) || blockRoomList.contains(uid) || Arrays.asList(userList.split(",")).contains(uid) || Arrays.asList(roomList.split(",")).contains(uid);
    }

    /**
     * 保存屏蔽用户到SP
     */
    private void saveUserBlockDb(){
        // Joins the list with commas, so ["11","22"] under uid 5 is stored as "11,22" at
        // "key_shield_anchor_id5"; an empty list removes the key instead of storing "".
        StringBuilder sbUserId = new StringBuilder();
        if(blockUserList.size()>0){
            for (int i = 0; i < blockUserList.size(); i++) {
                if(i!=0){
                    sbUserId.append(",");
                }
                sbUserId.append(blockUserList.get(i));
            }
            SpUtil.put("key_shield_anchor_id" + LoginManager.getUid(), sbUserId.toString());
        } else{
            SpUtil.remove("key_shield_anchor_id" + LoginManager.getUid());
        }
    }
    /**
     * Replaces the in-memory user list with the argument; an empty argument clears both SP and
     * the memory list.
     */
    public void saveUserBlockDb(ArrayList<String> blockAnchorList){
        StringBuilder sbUserId = new StringBuilder();
        if(blockAnchorList.size()>0){
            for (int i = 0; i < blockAnchorList.size(); i++) {
                if(i!=0){
                    sbUserId.append(",");
                }
                sbUserId.append(blockAnchorList.get(i));
            }
            // The key is the prefix plus the uid at call time, so a change of login between saves
            // writes to a different key.
            SpUtil.put("key_shield_anchor_id" + LoginManager.getUid(), sbUserId.toString());
            blockUserList.clear();
            blockUserList.addAll(blockAnchorList);
            //重新从SP加载屏蔽房间信息
            reLoadBlockRoom();
        } else{
            SpUtil.remove("key_shield_anchor_id" + LoginManager.getUid());
            blockUserList.clear();
        }
    }
    /**
     * 重新从SP加载屏蔽房间信息
     */
    private void reLoadBlockRoom(){
        String blockRoomIDString = SpUtil.getString("key_shield_anchor_room" + LoginManager.getUid());
        // Clearing first means a missing or empty key leaves the room list empty rather than
        // keeping stale ids.
        blockRoomList.clear();
        if(!TextUtils.isEmpty(blockRoomIDString)){
            if(blockRoomIDString.contains(",")){
                blockRoomList.addAll(Arrays.asList(blockRoomIDString.split(",")));
            } else{
                blockRoomList.add(blockRoomIDString);
            }
        }
    }

    /**
     * 保存屏蔽房间到SP
     */
    private void saveBlockRoom(){
        StringBuilder sbRoomId = new StringBuilder();
        if(blockRoomList.size()>0){
            for (int i = 0; i < blockRoomList.size(); i++) {
                if(i!=0){
                    sbRoomId.append(",");
                }
                sbRoomId.append(blockRoomList.get(i));
            }
            SpUtil.put("key_shield_anchor_room" + LoginManager.getUid(), sbRoomId.toString());
        } else{
            SpUtil.remove("key_shield_anchor_room" + LoginManager.getUid());
        }
    }

    /**
     * Empties memory only; the SP keys stay, so the single-argument isContainUser still reports
     * those ids.
     */
    public void clearBlockUser(){
        blockUserList.clear();
        blockRoomList.clear();

    }
}
