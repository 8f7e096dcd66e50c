// Stand-in for AndroidPicker's WheelItem (cn.qqtheme.framework)
package cn.qqtheme.framework.entity;

import java.io.Serializable;

public interface WheelItem extends Serializable {
    String getName();
}
