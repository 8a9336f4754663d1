// Stand-in for Album's com.yanzhenjie.album.api.choice.Choice: picks the choice mode.
package com.yanzhenjie.album.api.choice;

public interface Choice<Multiple> {
    Multiple multipleChoice();
}
