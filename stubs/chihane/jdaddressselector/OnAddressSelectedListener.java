// Stand-in for the JDAddressSelector library (chihane.jdaddressselector), written from its
// callers: told the address picked in BottomDialog. A level the data has nothing for is null.
package chihane.jdaddressselector;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

public interface OnAddressSelectedListener {
    void onAddressSelected(Province province, City city, County county, Street street);
}
