/*
 * BOM entry exposing a weighing sequence and a position string, comparable with other positions.
 */
package com.talvaria.mes.services.wd.ifc;

public interface IBOMPosition extends Comparable<IBOMPosition> {

    public Long getWeighingSequence();


    public String getPosition();
}
