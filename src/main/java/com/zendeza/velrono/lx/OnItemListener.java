/*
 * Generic callback that receives a clicked item of type T together with its integer position.
 */
package com.zendeza.velrono.lx;

public interface OnItemListener<T> {
    void onClick(T data,int position);
}
