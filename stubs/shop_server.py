#!/usr/bin/env python3
"""Stand-in for the shop's REST server, its SMS gateway and its geo-IP lookup.

Serves on 127.0.0.1 what the app calls, from shop_data.json (menu, taxes, areas, timings,
coupons) and from its own state (customers, addresses, orders, wishlists, push ids). Every
answer is HTTP 200 with a JSON object whose "code" tells the outcome, as the app expects.
A text sent through the SMS gateway's API is printed and appended to the SMS log.

    python3 stubs/shop_server.py [PORT] [--data FILE] [--sms-log FILE] [--state FILE]

PORT 0 picks a free port; the first line printed is "listening on PORT".
"""
import argparse
import datetime
import hashlib
import json
import os
import re
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
PRODUCT_DEFAULTS = {"description": "", "points": 0, "tax_class_id": 0, "language_id": 1, "weight": "0",
                    "weight_class_id": 1, "length_class_id": 1, "length": 0, "width": 0, "height": 0,
                    "minimum": 1, "subtract": 0, "extra_text": "", "quantity": 100, "stock_status_id": 7}
WEEKDAYS = ["monday", "tuesday", "wednesday", "thrusday", "friday", "saturday", "sunday"]


class Shop:
    def __init__(self, data_path, sms_log, state_path):
        with open(data_path) as f:
            self.data = json.load(f)
        self.sms_log = sms_log
        self.state_path = state_path
        self.lock = threading.Lock()
        self.state = {"customers": [], "addresses": [], "orders": [], "wishlist": [], "regids": {}, "devices": [],
                      "next_customer_id": self.data["next_customer_id"],
                      "next_address_id": self.data["next_address_id"],
                      "next_order_id": self.data["next_order_id"]}
        if state_path and os.path.exists(state_path):
            with open(state_path) as f:
                self.state.update(json.load(f))
        login = self.data["login"]
        self.token = hashlib.sha256("{}:{}:{}".format(
            login["email_id"], login["password"], self.data["secret"]).encode()).hexdigest()

    def save(self):
        if self.state_path:
            with open(self.state_path, "w") as f:
                json.dump(self.state, f)

    def next_id(self, name):
        value = self.state[name]
        self.state[name] = value + 1
        return value

    # --- catalogue -------------------------------------------------------------------------
    def store_id(self):
        return self.data["store"]["store_id"]

    def category(self, row):
        out = {"top": 1, "column": 1, "status": 1, "language_id": 1, "store_id": self.store_id(),
               "last_updated": self.data["version"]["last_updated_timestamp"]}
        out.update(row)
        return out

    def product(self, row):
        out = dict(PRODUCT_DEFAULTS)
        out.update(row)
        return out

    def categories(self, parent_id):
        rows = [c for c in self.data["categories"] if c["parent_id"] == parent_id]
        return [self.category(c) for c in sorted(rows, key=lambda c: c["sort_order"])]

    def products(self, category_id=None):
        return [self.product(p) for p in self.data["products"]
                if p["price"] != 0 and (category_id is None or p["category_id"] == category_id)]

    def product_by_id(self, product_id):
        for p in self.data["products"]:
            if p["product_id"] == product_id:
                return p
        return None

    def store_open(self, now):
        for timing in self.data["store_timings"]:
            if timing["store_status"] != 1 or timing["closed_" + WEEKDAYS[now.weekday()]]:
                continue
            current = now.strftime("%H:%M")
            for suffix in ("", "1", "2"):
                start, end = timing["start_time" + suffix], timing["end_time" + suffix]
                if start and end and start <= current <= end:
                    return True
        return False

    def discount(self, body):
        code = str(body.get("voucher_code") or "").strip().lower()
        total = float(body.get("total_amount") or 0)
        for coupon in self.data["coupons"]:
            if coupon["code"] == code:
                if total < coupon["min_total"]:
                    return {"code": 102, "data": "Promo code needs a cart of at least {}".format(coupon["min_total"])}
                amount = coupon.get("amount") or round(total * coupon.get("percent", 0) / 100.0, 2)
                return {"code": 100, "data": coupon["message"], "damount": min(amount, total)}
        return {"code": 104, "data": "Invalid promo code"}

    # --- customers ---------------------------------------------------------------------------
    def customer(self, key, value):
        for c in self.state["customers"]:
            if str(c.get(key)) == str(value):
                return c
        return None

    def customer_view(self, c):
        out = dict(c)
        first = [a for a in self.state["addresses"] if a["customer_id"] == c["customer_id"]]
        if first:
            for key in ("firstname", "address_1", "address_2", "land_mark", "city", "postcode", "area", "address_id"):
                out[key] = first[0].get(key)
        return out

    def address_from(self, customer_id, body, address_id):
        keys = ("firstname", "lastname", "mobile_number", "state", "postcode", "country",
                "address_1", "address_2", "land_mark", "city", "area")
        address = {k: body.get(k) for k in keys}
        address.update({"customer_id": customer_id, "address_id": address_id})
        return address

    def create_customer(self, body):
        if self.customer("mobile_number", body.get("mobile_number")):
            return {"code": 100, "status": {"errno": 1062, "message": "mobile number already registered"}}
        customer_id = self.next_id("next_customer_id")
        customer = {k: v for k, v in body.items() if k not in ("address_id",)}
        customer["customer_id"] = customer_id
        self.state["customers"].append(customer)
        self.state["addresses"].append(self.address_from(customer_id, body, self.next_id("next_address_id")))
        return {"code": 200, "customer_id": customer_id}

    def place_order(self, customer_id, body):
        lines, total = [], 0.0
        for line in body.get("aie_m_product_list") or []:
            product = self.product_by_id(line.get("product_id"))
            if product is None:
                return {"code": 404, "message": "unknown product {}".format(line.get("product_id"))}
            quantity = int(line.get("quantity") or 0)
            lines.append({"product_id": product["product_id"], "name": product["name"], "price": product["price"],
                          "quantity": quantity, "total": product["price"] * quantity})
            total += product["price"] * quantity
        if not lines:
            return {"code": 400, "message": "no products"}
        order_id = self.next_id("next_order_id")
        order = {k: v for k, v in body.items() if k != "aie_m_product_list"}
        order.update({"order_id": order_id, "customer_id": customer_id, "lines": lines, "subtotal": total,
                      "order_status_id": str(body.get("order_status_id") or 1),
                      "date_added": datetime.datetime.now().strftime("%Y-%m-%d %H:%M:%S")})
        self.state["orders"].append(order)
        return {"code": 200, "order_id": order_id}

    def orders_of(self, customer_id, store_id):
        return [o for o in self.state["orders"]
                if o["customer_id"] == customer_id and int(o.get("store_id") or self.store_id()) == store_id]

    # --- dispatch ----------------------------------------------------------------------------
    def handle(self, method, path, query, body, client):
        parts = [p for p in path.split("/") if p]
        if method == "GET" and parts[:1] == ["images"]:
            return "file", os.path.join(HERE, *parts)
        if parts == ["api", "sendhttp.php"]:
            return "json", self.send_sms(query)
        if parts == ["login"]:
            ok = (body.get("email_id") == self.data["login"]["email_id"]
                  and body.get("password") == self.data["login"]["password"])
            return "json", {"code": 0, "token": self.token} if ok else {"code": 401, "message": "invalid login"}
        if parts == ["country"]:
            countries = self.data["countries"]
            prefix = max((p for p in countries if client.startswith(p)), key=len)
            return "json", {"country": [countries[prefix]]}
        if query.get("access_token") != self.token:
            return "json", {"code": 401, "message": "token expired"}
        with self.lock:
            result = self.route(method, parts, body)
            if method != "GET":
                self.save()
        return "json", result

    def route(self, method, parts, body):
        ok = lambda data: {"code": 0, "data": data}
        if parts == ["settings"]:
            return ok(self.data["settings"])
        if parts == ["banner"]:
            return ok(self.data["banners"])
        if parts == ["discount"] and method == "POST":
            return self.discount(body)
        if parts[:1] == ["regid"]:
            if method == "PUT":
                regid = parts[1] if len(parts) > 1 else ""
                self.state["regids"][regid] = body.get("customer_id")
                return {"code": 200}
            self.state["devices"].append(body)
            return {"code": 200}
        if len(parts) == 3 and parts[0] == "store":
            key, name = int(parts[1]), parts[2]
            if name == "subcategory":
                return ok(self.categories(key))
            if name == "product":
                return ok(self.products(key))
            if key != self.store_id():
                return {"code": 404, "message": "unknown store"}
            store = {
                "version": lambda: [self.data["version"]],
                "category": lambda: self.categories(0),
                "Product": lambda: self.products(),
                "tax": lambda: [dict(t, store_id=key, date_added="2026-01-01", date_modified="2026-01-01")
                                for t in self.data["taxes"]],
                "deliveryarea": lambda: [dict(a, store_id=key) for a in self.data["delivery_areas"]],
                "store_timing": lambda: [dict(t, store_id=key) for t in self.data["store_timings"]],
                "order_status": lambda: self.store_open(datetime.datetime.now()),
            }
            if name in store:
                return ok(store[name]())
        if parts[:1] == ["customer"]:
            return self.route_customer(method, parts[1:], body)
        return {"code": 404, "message": "no such call"}

    def route_customer(self, method, rest, body):
        if not rest and method == "POST":
            return self.create_customer(body)
        if len(rest) == 2 and rest[0] in ("mobile", "email"):
            key = "mobile_number" if rest[0] == "mobile" else "email"
            c = self.customer(key, rest[1])
            return {"code": 0, "data": [self.customer_view(c)] if c else []}
        if not rest or not rest[0].isdigit():
            return {"code": 404, "message": "no such call"}
        customer_id = int(rest[0])
        customer = self.customer("customer_id", customer_id)
        if customer is None:
            return {"code": 404, "data": [], "message": "unknown customer"}
        rest = rest[1:]
        if not rest:
            if method == "PUT":
                customer.update({k: v for k, v in body.items() if k not in ("customer_id", "address_id")})
                return {"code": 200}
            return {"code": 0, "data": [self.customer_view(customer)]}
        if rest == ["address"]:
            if method == "POST":
                address_id = self.next_id("next_address_id")
                self.state["addresses"].append(self.address_from(customer_id, body, address_id))
                return {"code": 200, "address_id": address_id}
            return {"code": 0, "data": [a for a in self.state["addresses"] if a["customer_id"] == customer_id]}
        if len(rest) == 2 and rest[0] == "address":
            for a in self.state["addresses"]:
                if a["customer_id"] == customer_id and str(a["address_id"]) == rest[1]:
                    a.update(self.address_from(customer_id, body, a["address_id"]))
                    return {"code": 200}
            return {"code": 404, "message": "unknown address"}
        if rest == ["order"] and method == "POST":
            return self.place_order(customer_id, body)
        if len(rest) == 3 and rest[0] in ("order", "orderproduct") and rest[1] == "store":
            orders = self.orders_of(customer_id, int(rest[2]))
            if not orders:
                return {"code": 404, "data": [], "message": "no orders"}
            if rest[0] == "order":
                return {"code": 0, "data": [{"order_id": o["order_id"], "order_status_id": o["order_status_id"],
                                             "date_added": o["date_added"], "total": o.get("total", o["subtotal"])}
                                            for o in orders]}
            return {"code": 0, "data": [dict(line, order_id=o["order_id"]) for o in orders for line in o["lines"]]}
        if rest == ["wishlist"]:
            if method == "POST":
                self.state["wishlist"].append(dict(body, customer_id=customer_id))
                return {"code": 0}
            return {"code": 0, "data": [w for w in self.state["wishlist"] if w["customer_id"] == customer_id]}
        return {"code": 404, "message": "no such call"}

    def send_sms(self, query):
        line = "{} to={} {}".format(datetime.datetime.now().isoformat(timespec="seconds"),
                                    query.get("mobiles", ""), query.get("message", ""))
        print("SMS " + line, flush=True)
        if self.sms_log:
            with self.lock, open(self.sms_log, "a") as f:
                f.write(line + "\n")
        return {"type": "success", "message": hashlib.md5(line.encode()).hexdigest()[:24]}


class Handler(BaseHTTPRequestHandler):
    shop = None

    def do_GET(self):
        self.serve("GET")

    def do_POST(self):
        self.serve("POST")

    def do_PUT(self):
        self.serve("PUT")

    def serve(self, method):
        url = urlsplit(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8")
        if "json" in (self.headers.get("Content-Type") or ""):
            body = json.loads(raw) if raw.strip() else {}
        else:
            body = {k: v[0] for k, v in parse_qs(raw).items()}
        path = re.sub("/+", "/", url.path)
        try:
            kind, result = self.shop.handle(method, path, query, body or {}, self.client_address[0])
        except (ValueError, KeyError, TypeError) as e:
            kind, result = "json", {"code": 400, "message": "bad request: {}".format(e)}
        if kind == "file":
            if not os.path.isfile(result):
                return self.send_error(404)
            with open(result, "rb") as f:
                payload, ctype = f.read(), "image/png"
        else:
            payload, ctype = json.dumps(result).encode(), "application/json; charset=utf-8"
        self.send_response(200)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)

    def log_message(self, fmt, *args):
        sys.stderr.write("shop_server: " + (fmt % args) + "\n")


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("port", nargs="?", type=int, default=3000)
    parser.add_argument("--data", default=os.path.join(HERE, "shop_data.json"))
    parser.add_argument("--sms-log", default="sms.log")
    parser.add_argument("--state", default=None)
    args = parser.parse_args()
    Handler.shop = Shop(args.data, args.sms_log, args.state)
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("listening on {}".format(server.server_address[1]), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
