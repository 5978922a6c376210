/*
 * Drives the master-data hub as the admin: each button touch is followed by a check of the
 * activity it started, and a hub built without any Intent extra must send the user to the login.
 */
package de.meltadex.mobilegastrolite.commander;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The master-data hub: each button opens its manager, settings the main menu, logout the login. */
public class DatesManagerActivityTest extends AppTest {

	@Test
	public void eachButtonOpensItsScreen() throws Exception {
		DatesManagerActivity hub = start(DatesManagerActivity.class, admin());
		// The info line is the fixed label followed by the session user's login.
		assertEquals("Benutzer: " + admin().getLogin(), hub.messageBoxUserInfoView.getText().toString());

		// getNextStartedActivity takes the started intent off Robolectric's queue, so each check
		// sees only the screen opened by the touch just before it.
		touch(hub.userManagerButton);
		assertEquals(UsersManagerActivity.class, nextActivity(hub));
		touch(hub.productManagerButton);
		assertEquals(ProductsManagerActivity.class, nextActivity(hub));
		touch(hub.customersManagerButton);
		assertEquals(CustomersManagerActivity.class, nextActivity(hub));
		touch(hub.areasManagerButton);
		assertEquals(AreasManagerActivity.class, nextActivity(hub));
		touch(hub.categoriesManagerButton);
		assertEquals(CategoriesManagerActivity.class, nextActivity(hub));
		touch(hub.levelsManagerButton);
		assertEquals(LevelsManagerActivity.class, nextActivity(hub));
		touch(hub.tablesManagerButton);
		assertEquals(TablesManagerActivity.class, nextActivity(hub));
		touch(hub.productSupplementsManagerButton);
		assertEquals(ProductSupplementsManagerActivity.class, nextActivity(hub));
		touch(hub.productAdditionsManagerButton);
		assertEquals(ProductsAdditionsManagerActivity.class, nextActivity(hub));
		touch(hub.happyHourManagerButton);
		assertEquals(HappyHourManagerActivity.class, nextActivity(hub));
		touch(hub.controlSettingsManagerButton);
		assertEquals(MainActivity.class, nextActivity(hub));
		touch(hub.logoutButton);
		assertEquals(LoginActivity.class, nextActivity(hub));
	}

	@Test
	public void withoutSessionTheLoginOpens() throws Exception {
		// No Session extra is put in the intent here, unlike start(), so the hub has no logged
		// user.
		DatesManagerActivity hub = Robolectric.buildActivity(DatesManagerActivity.class).setup().get();
		assertEquals(LoginActivity.class, nextActivity(hub));
	}
}
