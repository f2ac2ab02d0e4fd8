/*
 * Gson-mapped result of a nickname change, carrying whether the update happened and a prompt
 * string to go with it.
 */
package com.yb.ballworld.user.data;

import com.google.gson.annotations.SerializedName;

public class UserNameAlterData {

    /**
     * Defaults to false when the JSON omits it, which callers cannot tell apart from an explicit
     * false.
     */
    @SerializedName("updatedNickname")
    private boolean updatedNickname;//更新结果
    @SerializedName("updateNicknamePrompt")
    private String updateNicknamePrompt;//更新提示语

    public boolean isUpdatedNickname() {
        return updatedNickname;
    }

    public void setUpdatedNickname(boolean updatedNickname) {
        this.updatedNickname = updatedNickname;
    }

    public String getUpdateNicknamePrompt() {
        return updateNicknamePrompt;
    }

    public void setUpdateNicknamePrompt(String updateNicknamePrompt) {
        this.updateNicknamePrompt = updateNicknamePrompt;
    }
}
