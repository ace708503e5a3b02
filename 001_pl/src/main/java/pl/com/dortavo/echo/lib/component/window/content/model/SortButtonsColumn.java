/*
 * Echo Column that shows one SortColumnButton for each ButtonDescription in a
 * SortButtonColumnsModel and keeps the buttons in step with that model. A click reports the
 * button's model index and selection to the model, and then every button gets its description
 * again from the model, so changes the model makes to other buttons become visible. setModel must
 * come before the other methods, since each of them dereferences the model directly.
 */
package pl.com.dortavo.echo.lib.component.window.content.model;

import java.util.Iterator;

import nextapp.echo.app.Column;
import nextapp.echo.app.event.ActionEvent;
import nextapp.echo.app.event.ActionListener;

import pl.com.dortavo.echo.lib.component.SortColumnButton;
import pl.com.dortavo.echo.lib.component.model.ButtonDescription;
import pl.com.dortavo.echo.lib.component.model.ButtonDescriptionList;
import pl.com.dortavo.echo.lib.component.model.SortButtonColumnsModel;
import pl.com.dortavo.echo.lib.type.TSelectedTableColumnOrderList;
import pl.com.dortavo.echo.lib.type.sql.TSqlOrderByObject;

public class SortButtonsColumn extends Column {
	private static final long serialVersionUID = 4378913465558700580L;
	private SortButtonColumnsModel model;
	
	/**
	 * One listener is shared by all the buttons, and it casts the event source to
	 * SortColumnButton, so it must only be attached to buttons of that type.
	 */
	private final ActionListener actionProcessor = new ActionListener() {
		private static final long serialVersionUID = 1L;
		public void actionPerformed(ActionEvent e) {
			SortColumnButton sortColumnButton = (SortColumnButton)e.getSource();
			model.selectButton(sortColumnButton.getModelIndex(), sortColumnButton.isSelected());
			refreshSelection();
		}
	};

	public SortButtonsColumn() {
		super();
	}

	public TSelectedTableColumnOrderList getSelectedColumnsOrder() {
		return model.getSelectedColumnsOrder();
	}

	public void setModel(SortButtonColumnsModel model) {
		this.model = model;
		fillColumn();
	}

	public void setOrderType(TSqlOrderByObject.OrderTypes orderType) {
		this.model.setOrderType(orderType);
	}

	/**
	 * 
	 * @param singleColumn
	 * must be done after model is set
	 */
	public void setSingleColumn(boolean singleColumn) {
		model.setSingleColumn(singleColumn);
		refreshSelection();
	}

	private void fillColumn() {
		ButtonDescriptionList buttons = model.getButtonDescriptions();
		Iterator<ButtonDescription> it =buttons.iterator();
		while (it.hasNext()) {
			ButtonDescription buttonDescription = it.next();
			SortColumnButton cmdButton = new SortColumnButton(buttonDescription);
			cmdButton.addActionListener(actionProcessor);
			this.add(cmdButton);
		}
	}
	
	private SortColumnButton getSortColumnButton(int iButton) {
		return (SortColumnButton)super.getComponent(iButton);
	}
	
	/**
	 * Child component i is paired with description i, so the column's children must be exactly the
	 * buttons that fillColumn added, in the same order.
	 */
	private void refreshSelection(){
		ButtonDescriptionList model_buttons = model.getButtonDescriptions();
		for (int iButton = 0; iButton< model_buttons.size(); iButton++){
			SortColumnButton rowButton = getSortColumnButton(iButton);
			rowButton.setDescription(model_buttons.get(iButton));
		}
	}
	
}
